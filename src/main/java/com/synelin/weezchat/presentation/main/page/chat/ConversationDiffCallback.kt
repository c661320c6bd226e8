/*
 * Tells DiffUtil how to compare messages: rows match by message id, and a matched row is redrawn
 * only when the two MessageDto values are unequal.
 */
package com.synelin.weezchat.presentation.main.page.chat

import androidx.recyclerview.widget.DiffUtil

import com.synelin.weezchat.domain.dto.message.MessageDto

class ConversationDiffCallback : DiffUtil.ItemCallback<MessageDto>() {
    override fun areItemsTheSame(oldItem: MessageDto, newItem: MessageDto): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MessageDto, newItem: MessageDto): Boolean {
        return oldItem == newItem
    }
}
