// Stand-in for noveo-preferences' Guava-style Optional: a value that may be absent.
package com.noveogroup.preferences.guava

import com.noveogroup.preferences.lambda.Consumer

class Optional<T> private constructor(private val value: T?) {

    val isPresent: Boolean get() = value != null

    fun get(): T & Any = value ?: throw IllegalStateException("Optional.get() cannot be called on an absent value")

    fun orNull(): T? = value

    fun or(defaultValue: T): T = value ?: defaultValue

    /** Gives a present value to [consumer]; a present value is never null. */
    fun applyPresent(consumer: Consumer<T & Any>): Optional<T> = apply { if (value != null) consumer.accept(value) }

    fun applyAbsent(action: Runnable): Optional<T> = apply { if (value == null) action.run() }

    companion object {
        @JvmStatic
        fun <T> absent(): Optional<T> = Optional(null)

        @JvmStatic
        fun <T> of(value: T): Optional<T> = Optional(value ?: throw NullPointerException("Optional.of(null)"))

        @JvmStatic
        fun <T> fromNullable(value: T?): Optional<T> = Optional(value)
    }
}
