/*
 * Factory that creates an OptionalLazy delegate for use with the by keyword.
 */
package com.synelin.weezchat.core.ext

fun <V> optionalLazy(initializer: () -> V): OptionalLazy<V> = OptionalLazy(initializer)
