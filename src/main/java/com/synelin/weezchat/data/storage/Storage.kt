/*
 * Persists the app's session, user and configuration values through NoveoPreferences and exposes
 * each one as a typed Preference, along with a few read and reset helpers. Simple values use the
 * library's int, string, long and boolean accessors, with defaults taken from the companion
 * object. Configuration objects are stored as JSON strings that the injected Jackson ObjectMapper
 * writes and parses. Per-user visit counts are kept as a string set and rebuilt into a map on
 * every read, and resetUser returns the session values to their defaults.
 */
package com.synelin.weezchat.data.storage

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.type.TypeFactory
import com.noveogroup.preferences.NoveoPreferences
import com.noveogroup.preferences.PreferenceStrategy
import com.noveogroup.preferences.api.Preference
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.dto.country.HomePage

import java.util.ArrayList

import javax.inject.Inject

class Storage @Inject constructor(context: Context,
                                  private val objectMapper: ObjectMapper) {

    /**
     * Every Preference field below is created from this one factory.
     */
    private val factory = NoveoPreferences(context)

    val apiKeyPreference: Preference<Int> = factory.getInt("apiKeyPreference", API_KEY_DEFAULT)
    val sbTokenPreference: Preference<String> = factory.getString("sbTokenPreference", SB_TOKEN_DEFAULT)
    val userAuthPreference: Preference<String> = factory.getString("userAuthPreference", USER_AUTH_DEFAULT)
    val userIdPreference: Preference<Long> = factory.getLong("userIdPreference", USER_ID_DEFAULT)
    val countryPreference: Preference<String> = factory.getString("countryPreference", COUNTRY_DEFAULT)
    /**
     * The stored key "unreadsBadgePreference" differs from the property name, so a rename must
     * keep this key or previously saved counts stop being read.
     */
    val unreadBadgePreference: Preference<Int> = factory.getInt("unreadsBadgePreference", UNREADS_COUNT_DEFAULT)
    val subscriptionValidatedPreference: Preference<Boolean> = factory.getBoolean("subscriptionValidatedPreference", SUBSCRIPTION_VALIDATED_DEFAULT)

    /**
     * The value is saved as a JSON string under its key. When the key is absent, the get action
     * yields null, which canBeNull(true) allows, instead of a default object.
     */
    val countryConfiguration: Preference<DomainConfiguration> = factory.getObject("smartConfig_country", PreferenceStrategy.builder<DomainConfiguration>()
            .getAction { sharedPreferences, key, _ ->
                val jsonConfig = sharedPreferences.getString(key, null)
                jsonConfig?.run {
                    objectMapper.readValue(this, DomainConfiguration::class.java)
                }
            }.setAction { editor, key, value ->
                editor.putString(key, objectMapper.writeValueAsString(value))
            }.canBeNull(true).build())

    val infoLinks: Preference<List<InfoLink>> = factory.getObject("smartConfig_aboutPage", PreferenceStrategy.builder<List<InfoLink>>()
        .getAction { sharedPreferences, key, _ ->
            val jsonConfig = sharedPreferences.getString(key, null)
            jsonConfig?.run {
                // The element type is built explicitly because List<InfoLink> is erased at
                // runtime. Without it, Jackson would fill the list with generic maps instead of
                // InfoLink objects.
                val type = TypeFactory
                    .defaultInstance()
                    .constructCollectionType(ArrayList::class.java, InfoLink::class.java)
                objectMapper.readValue(this, type)
            }
        }.setAction { editor, key, value ->
            editor.putString(key, objectMapper.writeValueAsString(value))
        }.canBeNull(true).build())

    val homePage: Preference<HomePage> = factory.getObject("smartConfig_homePage", PreferenceStrategy.builder<HomePage>()
        .getAction { sharedPreferences, key, _ ->
            val jsonConfig = sharedPreferences.getString(key, null)
            jsonConfig?.run {
                objectMapper.readValue(this, HomePage::class.java)
            }
        }.setAction { editor, key, value ->
            editor.putString(key, objectMapper.writeValueAsString(value))
        }.canBeNull(true).build())

    // Stored as a string set of "userId|count" entries
    val startCountPreference: Preference<Map<Long, Int>> = factory.getObject("startCountPreference", PreferenceStrategy.builder<Map<Long, Int>>()
            .getAction { sharedPreferences, key, _ ->
                sharedPreferences.getStringSet(key, null)?.map {
                    // For example, the entry "42|3" splits into ["42", "3"] and becomes 42 to 3.
                    // An entry without the separator, or with non-numeric parts, throws while the
                    // set is read.
                    it.split(START_COUNT_SEPARATOR).let { entry ->
                        entry[0].toLong() to entry[1].toInt()
                    }
                }?.toMap() ?: emptyMap()
            }.setAction { editor, key, value ->
                editor.putStringSet(key, (value ?: emptyMap()).map { "${it.key}$START_COUNT_SEPARATOR${it.value}" }.toMutableSet())
            }.canBeNull(true).build())

    //region get default value helpers
    fun isUserAuthDefault() = userAuth() == USER_AUTH_DEFAULT

    fun isSbTokenDefault() = sbToken() == SB_TOKEN_DEFAULT
    //endregion

    fun getVisitCount(userId: Long): Int {
        // Both an absent key and a user with no entry give 0.
        return startCountPreference.read().or(emptyMap())[userId] ?: 0
    }

    fun setVisitCount(userId: Long, value: Int) {
        // This reads the whole map, adds or replaces one user's entry, and saves the entire set
        // again. For example, {42→3} with setVisitCount(42, 4) becomes {42→4}, and other users'
        // entries are kept.
        val updatedMap = startCountPreference.read().or(emptyMap()) + (userId to value)
        startCountPreference.save(updatedMap)
    }

    fun apiKey() = apiKeyPreference.read().get()

    fun sbToken() = sbTokenPreference.read().get()

    fun userAuth() = userAuthPreference.read().get()

    fun country() = countryPreference.read().get()

    fun userId() = userIdPreference.read().get()

    fun unreadsCount() = unreadBadgePreference.read().get()
    /**
     * Only auth, token and the unread badge are reset. User id, country, api key, visit counts and
     * configuration keep their stored values.
     */
    fun resetUser() {
        userAuthPreference.save(USER_AUTH_DEFAULT)
        sbTokenPreference.save(SB_TOKEN_DEFAULT)
        unreadBadgePreference.save(UNREADS_COUNT_DEFAULT)
    }
    /**
     * Unlike the getters above, this falls back to false when the read yields no value.
     */
    fun isSubscriptionValidated(): Boolean = subscriptionValidatedPreference.read().or(SUBSCRIPTION_VALIDATED_DEFAULT)

    /**
     * These defaults apply when a key has never been saved, and the isUserAuthDefault and
     * isSbTokenDefault checks compare against these same constants.
     */
    private companion object {
        const val API_KEY_DEFAULT = 1
        const val SB_TOKEN_DEFAULT = "1"
        const val COUNTRY_DEFAULT = "FR"
        const val USER_AUTH_DEFAULT = "1"
        const val USER_ID_DEFAULT = -1L
        const val UNREADS_COUNT_DEFAULT = 0
        const val START_COUNT_SEPARATOR = '|'
        const val SUBSCRIPTION_VALIDATED_DEFAULT = false
    }
}
