/*
 * Builds a MeetUpListModel for Toothpick by taking a MeetUpFactory and a SchedulersProvider from
 * the given scope. The scope is used unchanged, with no scope annotation and no singleton binding.
 */
package com.synelin.weezchat.domain.model.view.meetup

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.meetup.MeetUpFactory
import toothpick.Factory
import toothpick.Scope

class `MeetUpListModel$$Factory` : Factory<MeetUpListModel> {

    override fun createInstance(scope: Scope?): MeetUpListModel {
        // A null scope fails here with a NullPointerException, because getTargetScope passes it
        // through.
        val targetScope = getTargetScope(scope)!!
        val factory = targetScope.getInstance(MeetUpFactory::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return MeetUpListModel(factory, schedulers)
    }

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope?) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
