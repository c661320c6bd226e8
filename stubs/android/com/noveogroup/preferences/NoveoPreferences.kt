// Stand-in for noveo-preferences (com.noveogroup.preferences): typed preferences read and written through the app's default SharedPreferences.
package com.noveogroup.preferences

import android.content.Context
import android.content.SharedPreferences
import com.noveogroup.preferences.api.Preference
import com.noveogroup.preferences.guava.Optional

class NoveoPreferences(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getInt(key: String, defaultValue: Int): Preference<Int> =
        get(key, defaultValue, { sp, k, d -> sp.getInt(k, d!!) }, { e, k, v -> e.putInt(k, v!!) })

    fun getLong(key: String, defaultValue: Long): Preference<Long> =
        get(key, defaultValue, { sp, k, d -> sp.getLong(k, d!!) }, { e, k, v -> e.putLong(k, v!!) })

    fun getString(key: String, defaultValue: String): Preference<String> =
        get(key, defaultValue, { sp, k, d -> sp.getString(k, d) }, { e, k, v -> e.putString(k, v) })

    fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        get(key, defaultValue, { sp, k, d -> sp.getBoolean(k, d!!) }, { e, k, v -> e.putBoolean(k, v!!) })

    /** The strategy reads and writes the value; the default it is given is null. */
    fun <T> getObject(key: String, strategy: PreferenceStrategy<T>): Preference<T> =
        StrategyPreference(sharedPreferences, key, null, strategy)

    private fun <T> get(
        key: String,
        defaultValue: T,
        getAction: (SharedPreferences, String, T?) -> T?,
        setAction: (SharedPreferences.Editor, String, T?) -> Unit
    ): Preference<T> = StrategyPreference(
        sharedPreferences, key, defaultValue,
        PreferenceStrategy.builder<T>().getAction(getAction).setAction(setAction).canBeNull(false).build()
    )

    private class StrategyPreference<T>(
        private val sharedPreferences: SharedPreferences,
        private val key: String,
        private val defaultValue: T?,
        private val strategy: PreferenceStrategy<T>
    ) : Preference<T> {

        /** Absent when the strategy reads null; a strategy that cannot be null throws then. */
        override fun read(): Optional<T> {
            val value = strategy.getAction(sharedPreferences, key, defaultValue)
            return if (strategy.canBeNull) Optional.fromNullable(value) else Optional.of(value!!)
        }

        override fun save(value: T) {
            if (value == null && !strategy.canBeNull) throw NullPointerException("Preference $key can't be null")
            sharedPreferences.edit().also { strategy.setAction(it, key, value) }.apply()
        }

        override fun remove() {
            sharedPreferences.edit().remove(key).apply()
        }
    }
}

/** How a preference value is read from and written to SharedPreferences, and whether it may be null. */
class PreferenceStrategy<T> private constructor(
    internal val getAction: (SharedPreferences, String, T?) -> T?,
    internal val setAction: (SharedPreferences.Editor, String, T?) -> Unit,
    internal val canBeNull: Boolean
) {

    class Builder<T> internal constructor() {
        private var getAction: ((SharedPreferences, String, T?) -> T?)? = null
        private var setAction: ((SharedPreferences.Editor, String, T?) -> Unit)? = null
        private var canBeNull = false

        /** Reads the value for a key; the third argument is the preference's default. */
        fun getAction(action: (SharedPreferences, String, T?) -> T?) = apply { getAction = action }

        /** Writes the value for a key into the editor, which is then applied. */
        fun setAction(action: (SharedPreferences.Editor, String, T?) -> Unit) = apply { setAction = action }

        fun canBeNull(canBeNull: Boolean) = apply { this.canBeNull = canBeNull }

        fun build() = PreferenceStrategy(checkNotNull(getAction), checkNotNull(setAction), canBeNull)
    }

    companion object {
        @JvmStatic
        fun <T> builder() = Builder<T>()
    }
}
