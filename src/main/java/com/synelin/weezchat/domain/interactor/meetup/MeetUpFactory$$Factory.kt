/*
 * Builds a MeetUpFactory for the Toothpick injector: each of the five constructor arguments is
 * fetched from the scope passed in, with no scope change, and handed to the constructor in its
 * declared order.
 */
package com.synelin.weezchat.domain.interactor.meetup

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.repository.UserListRepository
import toothpick.Factory
import toothpick.Scope

class `MeetUpFactory$$Factory` : Factory<MeetUpFactory> {

    override fun createInstance(scope: Scope): MeetUpFactory {
        val targetScope = getTargetScope(scope)

        // This name must equal the @Named qualifier on the constructor; the RxHelper below is
        // looked up under the same name, and the rest by type only.
        val tag: String = targetScope.getInstance(String::class.java, "UsersNearBy_pagination")
        val repository: UserListRepository = targetScope.getInstance(UserListRepository::class.java)
        val model: MeetUpModel = targetScope.getInstance(MeetUpModel::class.java)
        val rxHelper: RxHelper = targetScope.getInstance(RxHelper::class.java, "UsersNearBy_pagination")
        val errorHandler: ErrorHandler = targetScope.getInstance(ErrorHandler::class.java)

        return MeetUpFactory(tag, repository, model, rxHelper, errorHandler)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
