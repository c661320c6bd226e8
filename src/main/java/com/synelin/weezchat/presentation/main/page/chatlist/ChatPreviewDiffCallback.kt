/*
 * DiffUtil item callback for chat previews: items match by id, and a matched item is rebound only
 * when equals reports a change.
 */
package com.synelin.weezchat.presentation.main.page.chatlist

import androidx.recyclerview.widget.DiffUtil
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto

class ChatPreviewDiffCallback : DiffUtil.ItemCallback<ConversationPreviewDto>() {

    override fun areItemsTheSame(oldItem: ConversationPreviewDto, newItem: ConversationPreviewDto): Boolean {
        // DiffUtil compares contents only for pairs that pass this id test.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ConversationPreviewDto, newItem: ConversationPreviewDto): Boolean {
        return oldItem == newItem
    }
}
