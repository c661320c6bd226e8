/*
 * Implements the domain's AdjustRepository. Each action reads an Adjust event token from string
 * resources through the injected Context and sends it with AdjustAnalyticsManager.trackEvent.
 */
package com.synelin.weezchat.data.analytics

import android.content.Context
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.analytics.AdjustRepository
import javax.inject.Inject

class AdjustApiRepository @Inject constructor(
    private val manager: AdjustAnalyticsManager,
    private val context: Context
) : AdjustRepository {

    override fun login() {
        manager.trackEvent(context.getString(R.string.adjust_event_login))
    }

    override fun install() {
        manager.trackEvent(context.getString(R.string.adjust_event_install))
    }

    override fun signup() {
        manager.trackEvent(context.getString(R.string.adjust_event_signup))
    }

    override fun subscribe() {
        manager.trackEvent(context.getString(R.string.adjust_event_subscribe))
    }

    /**
     * deleteUser reports the token stored under adjust_event_unsubscribe.
     */
    override fun deleteUser() {
        manager.trackEvent(context.getString(R.string.adjust_event_unsubscribe))
    }
}
