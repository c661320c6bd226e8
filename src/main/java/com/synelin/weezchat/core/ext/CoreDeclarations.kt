/*
 * Small general extensions: unchecked and safe casts, removal from an immutable list by equality,
 * and an email-format check on nullable text.
 */
package com.synelin.weezchat.core.ext

import android.util.Patterns

private inline fun <reified T> Any?.cast(): T = this as T

private inline fun <reified T> Any?.castSafe(): T? = this as? T

/**
 * Returns a new list that drops every element equal to item, not just the first one.
 */
fun <T> List<T>.remove(item: T): List<T> = filter { it != item }

/**
 * Null input gives false, and the pattern must match the whole text.
 */
fun CharSequence?.isValidEmail(): Boolean = this != null && Patterns.EMAIL_ADDRESS.matcher(this).matches()
