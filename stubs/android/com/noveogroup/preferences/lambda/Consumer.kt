// Stand-in for noveo-preferences' Consumer: takes one value.
package com.noveogroup.preferences.lambda

fun interface Consumer<T> {
    fun accept(value: T)
}
