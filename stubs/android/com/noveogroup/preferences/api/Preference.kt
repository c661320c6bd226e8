// Stand-in for noveo-preferences' Preference: one typed value stored under a key.
package com.noveogroup.preferences.api

import com.noveogroup.preferences.guava.Optional

interface Preference<T> {
    fun read(): Optional<T>

    fun save(value: T)

    /** Drops the stored value, so reads give the default again. */
    fun remove()
}
