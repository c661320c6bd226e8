package com.synelin.weezchat.presentation.common.android

import android.os.Bundle
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

private const val KEY_UNIQUE_ID = "key.unique.id"

/**
 * An id that survives recreation through the saved state, so scopes keyed by it are found again
 * by the recreated instance.
 */
interface UniqueIdentifiable {

    val uniqueIdReference: AtomicReference<String>

    /**
     * Generated on first read unless a saved id was restored before.
     */
    val id: String
        get() {
            uniqueIdReference.compareAndSet(null, UUID.randomUUID().toString())
            return uniqueIdReference.get()
        }

    fun saveUniqueId(outState: Bundle) {
        outState.putString(KEY_UNIQUE_ID, id)
    }

    /**
     * A bundle without a saved id leaves the current id unchanged.
     */
    fun restoreUniqueId(savedInstanceState: Bundle) {
        savedInstanceState.getString(KEY_UNIQUE_ID)?.let(uniqueIdReference::set)
    }
}
