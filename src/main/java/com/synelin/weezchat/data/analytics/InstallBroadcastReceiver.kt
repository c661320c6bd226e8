/*
 * On each received broadcast, records an install through the AdjustRepository from the application
 * scope, then forwards the same context and intent to the Adjust SDK's referrer receiver.
 */
package com.synelin.weezchat.data.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.presentation.di.DI

class InstallBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        DI.appScope.getInstance(AdjustRepository::class.java).install()
        AdjustReferrerReceiver().onReceive(context, intent)
    }
}
