package com.synelin.weezchat.presentation.main.page.chatlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.converter.toAttr
import com.synelin.weezchat.domain.dto.message.ConversationPreviewDto
import com.synelin.weezchat.presentation.common.ext.avatarCircle
import com.synelin.weezchat.presentation.common.ext.colorizeDrawable
import com.synelin.weezchat.presentation.common.ext.genderPlaceholder
import com.synelin.weezchat.presentation.common.ext.show
import kotlinx.android.synthetic.main.list_item_chat_preview.view.*

/**
 * One row per conversation: a click opens the chat, a click on the avatar opens the
 * interlocutor's profile and a long click asks to remove the conversation (by its id).
 */
class ChatPreviewAdapter(
    private val glide: RequestManager,
    private val onOpenChat: (ConversationPreviewDto) -> Unit,
    private val onOpenProfile: (Long) -> Unit,
    private val onRemove: (Long) -> Unit,
    diffUtil: DiffUtil.ItemCallback<ConversationPreviewDto>
) : PagedListAdapter<ConversationPreviewDto, ChatPreviewAdapter.ChatPreviewViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatPreviewViewHolder = ChatPreviewViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_chat_preview, parent, false
        )
    )

    override fun onBindViewHolder(holder: ChatPreviewViewHolder, position: Int) {
        // Placeholders are off in the chat list, so every bound position holds a preview.
        requireNotNull(getItem(position)).also { preview ->
            holder.itemView.run {
                // Listeners are set again on every bind so a recycled row never reports a previous
                // preview.
                setOnClickListener { onOpenChat(preview) }
                setOnLongClickListener {
                    onRemove(preview.id)
                    true
                }
                chatPreviewAvatar.setOnClickListener { onOpenProfile(preview.interlocutorId) }

                glide.load(preview.interlocutorAvatar?.thumb)
                    .genderPlaceholder(context, preview.interlocutorGender)
                    .avatarCircle()
                    .into(chatPreviewAvatar)

                chatPreviewLastSeen.background?.let {
                    context.colorizeDrawable(it, preview.interlocutorColorDto.toAttr())
                }
                chatPreviewName.text = preview.interlocutorName
                chatPreviewMessage.text = preview.body
                chatPreviewUnreadCount.text = preview.unreadCount.toString()
                chatPreviewUnreadCount.show(preview.unreadCount > 0)
            }
        }
    }

    class ChatPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
