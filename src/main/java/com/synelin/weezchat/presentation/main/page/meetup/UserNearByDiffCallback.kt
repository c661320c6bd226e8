/*
 * Tells DiffUtil how paged meet-up users change: rows match by id, and a matched row is redrawn
 * only when its name, avatar or online colour differs, since no other property is compared.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import androidx.recyclerview.widget.DiffUtil
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto

class UserNearByDiffCallback : DiffUtil.ItemCallback<UserMeetUpDto>() {
    override fun areItemsTheSame(oldItem: UserMeetUpDto, newItem: UserMeetUpDto): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: UserMeetUpDto, newItem: UserMeetUpDto): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.avatar == newItem.avatar &&
                oldItem.onlineColor == newItem.onlineColor
    }
}
