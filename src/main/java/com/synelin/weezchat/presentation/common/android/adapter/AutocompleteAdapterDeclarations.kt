/*
 * Builds an AutocompleteAdapter, attaches it, runs the caller's setup, then wires its text, click
 * and focus listeners to this view.
 */
package com.synelin.weezchat.presentation.common.android.adapter

import android.widget.AutoCompleteTextView

inline fun <T> AutoCompleteTextView.setupAdapter(
    setup: AutocompleteAdapter<T>.() -> Unit
): AutocompleteAdapter<T> = AutocompleteAdapter<T>(this).apply {
    setAdapter(this)
    setup()
    addTextChangedListener(textChangeListener)
    setOnItemClickListener(itemClickListener)
    onFocusChangeListener = focusChangeListener
}
