package com.synelin.weezchat.presentation.common.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.synelin.weezchat.presentation.common.android.inflater.Layout

/**
 * Shows the [View], or removes it from the layout (GONE) when [visible] is false.
 */
fun View.show(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Removes the [View] from the layout (GONE).
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Inflates [id] with this [ViewGroup] as the parent of its layout params, without attaching it.
 */
fun ViewGroup.inflateChild(@LayoutRes id: Int): View =
    LayoutInflater.from(context).inflate(id, this, false)

fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

/**
 * Inflates the content layout named by the [Layout] annotation of [target]'s class. With a
 * [root], its layout params are used, and the view is not attached to it.
 */
fun contentFrom(inflater: LayoutInflater, target: Any, root: ViewGroup? = null): View {
    val layout = target.javaClass.getAnnotation(Layout::class.java)
        ?: throw IllegalStateException("${target.javaClass.name} has no @Layout annotation")
    return inflater.inflate(layout.contentId, root, false)
}

/**
 * The fragment placed in [container], or null when it holds none.
 */
fun FragmentActivity.findFragmentByContainer(container: View): Fragment? =
    supportFragmentManager.findFragmentById(container.id)

fun View.isLtR(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_LTR
