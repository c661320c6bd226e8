/*
 * Builds a PeopleFilterInteractor for the Toothpick injector by resolving each of its five
 * dependencies by type from the scope it receives and passing them in constructor order. Because
 * getTargetScope returns that scope unchanged and both annotation flags are false, the injector is
 * told the class has no scope annotation and no scope-singleton annotation.
 */
package com.synelin.weezchat.domain.interactor.meetup

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.model.view.meetup.PeopleFilterModel
import com.synelin.weezchat.domain.repository.UserProfileRepository
import toothpick.Factory
import toothpick.Scope

class `PeopleFilterInteractor$$Factory` : Factory<PeopleFilterInteractor> {

    override fun createInstance(scope: Scope): PeopleFilterInteractor {
        val targetScope = getTargetScope(scope)

        val model: PeopleFilterModel = targetScope.getInstance(PeopleFilterModel::class.java)
        val meetUpModel: MeetUpModel = targetScope.getInstance(MeetUpModel::class.java)
        val repository: UserProfileRepository =
            targetScope.getInstance(UserProfileRepository::class.java)
        val schedulers: SchedulersProvider = targetScope.getInstance(SchedulersProvider::class.java)
        val errorHandler: ErrorHandler = targetScope.getInstance(ErrorHandler::class.java)

        // Argument order must follow the constructor: the filter model comes first, then the
        // meet-up model that submit notifies.
        return PeopleFilterInteractor(
            model,
            meetUpModel,
            repository,
            schedulers,
            errorHandler
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
