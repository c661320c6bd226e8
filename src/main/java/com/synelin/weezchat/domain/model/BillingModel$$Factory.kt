/*
 * Toothpick factory that builds BillingModel, returns the scope it is given unchanged, and
 * declares no scope or singleton annotation.
 */
package com.synelin.weezchat.domain.model

import toothpick.Factory
import toothpick.Scope

class `BillingModel$$Factory` : Factory<BillingModel> {
    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope?): BillingModel = BillingModel()

}
