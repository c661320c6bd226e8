/*
 * Lazy property delegate that can also be assigned, and that treats a null cache as not yet
 * computed.
 */
package com.synelin.weezchat.core.ext

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OptionalLazy<V>(private val initializer: () -> V): ReadWriteProperty<Any?, V> {
    private var value: V? = null

    /**
     * If the initializer returns null, it runs again on every read. Assigning null makes the next
     * read run the initializer again.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V =
        value ?: initializer().also { value = it }

    override operator fun setValue(
        thisRef: Any?, property: KProperty<*>, value: V
    ) {
        this.value = value
    }
}
