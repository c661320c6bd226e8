package com.synelin.weezchat.data.android.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.data.android.lifecycle.model.ScopeLifecycle
import com.synelin.weezchat.domain.common.Publisher
import com.synelin.weezchat.presentation.common.android.UniqueIdentifiable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Publishes the lifecycle of every UniqueIdentifiable activity with the activity as descriptor.
 * INIT is sent from the activity's super.onCreate, so observers see the id before the activity
 * opens its scopes.
 */
class ActivityScopePublisher @Inject constructor(
    application: Application
) : Publisher(), Application.ActivityLifecycleCallbacks {

    private val scopeLifecycle = PublishRelay.create<Pair<ScopeLifecycle, UniqueIdentifiable>>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun observeScopeLifecycle(): Observable<Pair<ScopeLifecycle, UniqueIdentifiable>> =
        scopeLifecycle.trackDisposableOnSubscribe()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is UniqueIdentifiable) {
            // A recreated activity takes its saved id back here, so it reaches the scopes of the
            // instance it replaces.
            savedInstanceState?.let(activity::restoreUniqueId)
            scopeLifecycle.accept(ScopeLifecycle.INIT to activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is UniqueIdentifiable) {
            scopeLifecycle.accept(ScopeLifecycle.DESTROY to activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
