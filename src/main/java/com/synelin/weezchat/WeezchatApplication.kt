/*
 * Prepares process-wide services once, when the application starts. onCreate installs error
 * handlers, initializes dependency injection, the MVP framework and Joda-Time, then starts two
 * analytics managers taken from the DI app scope and registers a notification channel. The steps
 * run in a fixed order, and the analytics lookups rely on DI having been initialized before them.
 */
package com.synelin.weezchat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.multidex.MultiDexApplication
import com.arellomobile.mvp.MvpFacade
import com.synelin.weezchat.core.ext.logger
import com.synelin.weezchat.core.ext.runErrorHandler
import com.synelin.weezchat.core.ext.runRxJavaErrorHandler
import com.synelin.weezchat.data.analytics.AdjustAnalyticsManager
import com.synelin.weezchat.data.analytics.FirebaseAnalyticsManager
import com.synelin.weezchat.presentation.di.DI
import net.danlew.android.joda.JodaTimeAndroid
import org.slf4j.Logger

class WeezchatApplication : MultiDexApplication() {

    val log: Logger by logger()

    override fun onCreate() {
        super.onCreate()
        log.info("created")

        // Runs before the other setup steps, so the handlers are already in place while those
        // steps execute.
        setupErrorHandling()
        DI.initialize(this)
        setupMVP()
        JodaTimeAndroid.init(this)

        DI.appScope.getInstance(AdjustAnalyticsManager::class.java).initialize(this)
        DI.appScope.getInstance(FirebaseAnalyticsManager::class.java).initialize(this)

        initChannelsNotify()
    }

    private fun setupErrorHandling() {
        runErrorHandler(this, log) { true }
        runRxJavaErrorHandler(this, log) { true }
    }

    private fun setupMVP() {
        MvpFacade.init()
    }

    private fun initChannelsNotify() {
        // NotificationChannel exists only from API 26, so older devices skip channel setup.
        // Creating an existing channel id again on later launches does not reset the importance
        // the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                resources.getString(R.string.notification_channel_default),
                "Chat",
                importance
            )

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}
