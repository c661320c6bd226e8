/*
 * Lets RecyclerView's DiffUtil compare two lists of items that expose an id. Position-based
 * callbacks pass the items to overridable checks: ids decide identity, and equals decides content.
 */
package com.synelin.weezchat.presentation.common.android

import androidx.recyclerview.widget.DiffUtil

open class DiffUtilsCallback<T : DiffUtilsCallback.IdProvider>(
    val oldList: List<T>, val newList: List<T>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            areItemsTheSame(oldList[oldPosition], newList[newPosition])

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            areContentsTheSame(oldList[oldPosition], newList[newPosition])

    open fun areItemsTheSame(old: T, new: T): Boolean = old.id == new.id

    /**
     * DiffUtil asks this only for pairs whose ids already matched in areItemsTheSame.
     */
    open fun areContentsTheSame(old: T, new: T): Boolean = old == new

    interface IdProvider {

        val id: Any
    }
}
