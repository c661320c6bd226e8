/*
 * Shows a user's hobbies in a RecyclerView, each row an icon plus a text label taken from resource
 * ids. Assigning `data` diffs the old list against the new one and sends only the item-level
 * change notifications, and binding looks up the row's views and fills them from the hobby at that
 * position.
 */
package com.synelin.weezchat.presentation.main.page.userprofile

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.DiffUtilsCallback
import com.synelin.weezchat.presentation.common.ext.inflateChild
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.HobbiesSetup

class UserProfileHobbiesAdapter : RecyclerView.Adapter<UserProfileHobbiesAdapter.ViewHolder>() {

    inner class ViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(parent.inflateChild(R.layout.list_item_user_hobby))

    var data: List<HobbiesSetup>? = null
        set(value) {
            // The diff must be computed before `field` is overwritten, because it needs the old
            // list; a null list on either side counts as empty, so going from null to three
            // hobbies gives three insertions.
            val diff = DiffUtil.calculateDiff(DiffUtilsCallback(field.orEmpty(), value.orEmpty()))
            field = value
            // Dispatching after the assignment means `getItemCount` already reports the new size
            // when RecyclerView reacts to the notifications.
            diff.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * A null list shows no rows rather than failing.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.get(position)?.let { hobby ->
            with (holder.itemView) {
                findViewById<ImageView>(R.id.icon).setImageResource(hobby.iconId)
                findViewById<TextView>(R.id.text).setText(hobby.nameId)
            }
        }
    }

}
