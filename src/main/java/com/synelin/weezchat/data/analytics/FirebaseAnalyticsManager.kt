/*
 * Wraps Firebase Analytics. initialize must run before setUserParameters or trackEvent, because
 * both use the lateinit analytics field and would throw if it were unset.
 */
package com.synelin.weezchat.data.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.synelin.weezchat.WeezchatApplication
import javax.inject.Inject

class FirebaseAnalyticsManager @Inject constructor() {

    private lateinit var analytics: FirebaseAnalytics

    fun initialize(app: WeezchatApplication) {
        analytics = FirebaseAnalytics.getInstance(app)
    }

    fun setUserParameters(userParameters: Map<String, String>) {
        userParameters.forEach { (key, value) ->
            analytics.setUserProperty(key, value)
        }
    }

    fun trackEvent(
        eventId: String,
        parameters: Map<String, String?> = mapOf()
    ) {
        // Drops entries whose value is null. For example, {screen=chat, source=null} becomes
        // [(screen, chat)].
        val filteredParameters = parameters.mapNotNull {
            if (it.value == null) {
                return@mapNotNull null
            } else {
                return@mapNotNull it.key to it.value
            }
        }
        val bundledParameters = Bundle()
        filteredParameters.forEach {
            bundledParameters.putString(it.first, it.second)
        }

        // If no parameter is left after filtering, the event is logged with a null bundle rather
        // than an empty one.
        analytics.logEvent(eventId, if (bundledParameters.isEmpty) null else bundledParameters)
    }
}
