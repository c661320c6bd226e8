/*
 * Handles Firebase Cloud Messaging callbacks. A new push token is sent through the notification
 * repository, and an incoming data message with a key, a user name and a user id becomes a system
 * notification that opens the chat with that user. onCreate injects the dependencies from the app
 * scope before any callback uses them. Rx subscriptions are tracked in rxHelper and disposed in
 * onDestroy, so an upload still running when the service ends is cancelled.
 */
package com.synelin.weezchat.data

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.repository.NotificationRepository
import com.synelin.weezchat.presentation.di.DI
import com.synelin.weezchat.presentation.di.inject
import com.synelin.weezchat.presentation.main.MainActivity
import javax.inject.Inject

class CloudMessagingService : FirebaseMessagingService() {

    @Inject lateinit var notificationRepository: NotificationRepository
    @Inject lateinit var resourceManager: ResourceManager

    private val rxHelper by lazy { RxHelper() }

    override fun onCreate() {
        super.onCreate()
        DI.appScope.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        rxHelper.unsubscribeAll()
    }

    override fun onNewToken(token: String) {
        // Both success and error handlers are empty, so the result of the upload is not reported.
        // The subscription is tracked so that onDestroy can dispose it.
        val disposable = notificationRepository.updatePushToken(token).subscribe({}, {})
        disposable trackBy rxHelper
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val locKey = message.data[KEY_LOC_KEY]
        val username = message.data[KEY_USERNAME]
        // A missing id gives null and the message is skipped. An id that is present but not
        // numeric makes toLong throw a NumberFormatException instead.
        val userId = message.data[KEY_USER_ID]?.toLong()
        if (locKey == null || username == null || userId == null) {
            return
        }

        showNotification(locKey, username, userId)
    }

    private fun showNotification(locKey: String, username: String, userId: Long) {
        val channelId = resourceManager.getString(R.string.notification_channel_default)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(resourceManager.getString(R.string.app_name))
            .setContentText(resourceManager.getStringByIdentifier(locKey, username))
            .setContentIntent(PendingIntent.getActivity(this, 0, MainActivity.newIntentForChat(this, userId), PendingIntent.FLAG_UPDATE_CURRENT))
            .setSmallIcon(R.drawable.icon_notification_small)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(this)
        val notification = notificationBuilder.build()
        // The id is the same for every message, so each new notification replaces the one already
        // shown instead of adding another.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = 101
        const val KEY_LOC_KEY = "key"
        const val KEY_USERNAME = "user"
        const val KEY_USER_ID = "id"
    }
}
