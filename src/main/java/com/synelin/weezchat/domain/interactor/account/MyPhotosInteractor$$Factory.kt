/*
 * Builds a MyPhotosInteractor by resolving its model, account model, media repository, analytics
 * repository and error handler from the given Toothpick scope. The dependencies are resolved in
 * constructor order.
 */
package com.synelin.weezchat.domain.interactor.account

import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyPhotosModel
import com.synelin.weezchat.domain.repository.MediaRepository
import toothpick.Factory
import toothpick.Scope

class `MyPhotosInteractor$$Factory` : Factory<MyPhotosInteractor> {
    override fun createInstance(scope: Scope) = with(getTargetScope(scope)) {
        MyPhotosInteractor(
                getInstance(MyPhotosModel::class.java),
                getInstance(MyAccountModel::class.java),
                getInstance(MediaRepository::class.java),
                getInstance(FirebaseRepository::class.java),
                getInstance(ErrorHandler::class.java)
        )
    }

    override fun hasScopeAnnotation() = false

    /**
     * Returns the passed scope unchanged, so lookups happen in the caller's scope.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * With no scope annotation and no singleton-in-scope flag, the factory does not bind the
     * interactor to a scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false

}
