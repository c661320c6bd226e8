/*
 * Wraps the Adjust SDK. initialize builds a production configuration from the app token and five
 * secret integers stored in resources, starts the SDK with Adjust.onCreate, and registers activity
 * callbacks so Adjust is told when each activity resumes or pauses. trackEvent wraps an event
 * token in an AdjustEvent and passes it to Adjust.trackEvent, the SDK that initialize started.
 */
package com.synelin.weezchat.data.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.synelin.weezchat.R
import com.synelin.weezchat.WeezchatApplication
import javax.inject.Inject

class AdjustAnalyticsManager @Inject constructor() {

    fun initialize(app: WeezchatApplication) {
        val environment = "production"
        val config =
            AdjustConfig(app, app.resources.getString(R.string.adjust_app_token), environment)
                .apply {
                    // The resources hold Int values, which are widened to Long for setAppSecret.
                    // They are passed in resource order, 1 through 5.
                    setAppSecret(
                            app.resources.getInteger(R.integer.adjust_secret_1).toLong(),
                            app.resources.getInteger(R.integer.adjust_secret_2).toLong(),
                            app.resources.getInteger(R.integer.adjust_secret_3).toLong(),
                            app.resources.getInteger(R.integer.adjust_secret_4).toLong(),
                            app.resources.getInteger(R.integer.adjust_secret_5).toLong()
                    )
                    // Turns off all of the SDK's own log output.
                    setLogLevel(LogLevel.SUPRESS)
                }
        Adjust.onCreate(config)
        // The callbacks stay registered on the application for as long as the app runs.
        app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    fun trackEvent(eventId: String) {
        val adjustEvent = AdjustEvent(eventId)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Only onActivityResumed and onActivityPaused do any work. They forward to Adjust.onResume and
     * Adjust.onPause, and every other lifecycle event is ignored.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity?) {
            Adjust.onResume()
        }

        override fun onActivityCreated(
            activity: Activity?,
            savedInstanceState: Bundle?
        ) {
        }

        override fun onActivityPaused(activity: Activity?) {
            Adjust.onPause()
        }

        override fun onActivityDestroyed(activity: Activity?) {}
        override fun onActivitySaveInstanceState(
            activity: Activity?,
            outState: Bundle?
        ) {
        }

        override fun onActivityStarted(activity: Activity?) {}
        override fun onActivityStopped(activity: Activity?) {}
    }
}
