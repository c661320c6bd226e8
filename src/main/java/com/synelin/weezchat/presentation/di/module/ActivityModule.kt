/*
 * Binds a single AuthStateModel instance, so everything injected in this scope shares one
 * authorization state object.
 */
package com.synelin.weezchat.presentation.di.module

import com.synelin.weezchat.domain.model.view.authorization.AuthStateModel
import toothpick.config.Module

class ActivityModule : Module() {

    init {
        bind(AuthStateModel::class.java).toInstance(AuthStateModel())
    }

}
