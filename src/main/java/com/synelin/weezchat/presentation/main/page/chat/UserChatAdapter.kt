/*
 * Shows a paged list of chat messages in a RecyclerView, using four row layouts that depend on who
 * sent the message and whether it is an image. getItemViewType chooses the row type,
 * onCreateViewHolder inflates the matching layout and holder class, and onBindViewHolder passes
 * each holder to an overloaded bind method chosen by its class. Rows from the interlocutor also
 * load an avatar from interlocutorInfo. Setting interlocutorInfo rebinds every row, because it
 * changes both row types and avatars. Dates are formatted through the resource manager, and
 * pictures are loaded with Glide.
 */
package com.synelin.weezchat.presentation.main.page.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.synelin.weezchat.R
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.dto.message.InterlocutorInfoDto
import com.synelin.weezchat.domain.dto.message.MessageDto
import com.synelin.weezchat.domain.dto.message.MessageTypeDto
import com.synelin.weezchat.presentation.common.android.helper.CircleOutlineProvider
import com.synelin.weezchat.presentation.common.ext.avatarCircle
import com.synelin.weezchat.presentation.common.ext.chatImageRoundCorners
import com.synelin.weezchat.presentation.common.ext.genderPlaceholder
import com.synelin.weezchat.presentation.common.ext.toReadable

/**
 * The diff callback goes to PagedListAdapter, which uses it to work out which rows changed when a
 * new paged list is submitted.
 */
class UserChatAdapter(
    private val resourceManager: ResourceManager,
    private val glide: RequestManager,
    diffUtil: DiffUtil.ItemCallback<MessageDto>
) : PagedListAdapter<MessageDto, UserChatAdapter.MessageViewHolder>(diffUtil) {

    /**
     * These values only link getItemViewType to onCreateViewHolder, so they just need to be
     * distinct.
     */
    private companion object {
        const val VIEW_TYPE_TEXT_USER = 0
        const val VIEW_TYPE_TEXT_INTERLOCUTOR = 1
        const val VIEW_TYPE_IMAGE_USER = 2
        const val VIEW_TYPE_IMAGE_INTERLOCUTOR = 3
    }

    /**
     * Every row is rebound because getItemViewType compares each senderId with this id. While it
     * is null, a message with a non-null senderId gets a user layout, and one with a null senderId
     * gets an interlocutor layout.
     */
    var interlocutorInfo: InterlocutorInfoDto? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A shared base lets onCreateViewHolder return one type, while the subclass decides the layout
     * and the bind path.
     */
    open class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class UserMessageViewHolder(view: View) : MessageViewHolder(view)

    /**
     * The avatar's circular clipping is set up once, when the holder is created, rather than on
     * every bind.
     */
    class InterlocutorMessageViewHolder(view: View) : MessageViewHolder(view) {
        init {
            view.findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor).outlineProvider =
                CircleOutlineProvider()
            view.findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor).clipToOutline = true
            view.findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor).invalidateOutline()
        }
    }

    class UserImageViewHolder(view: View) : MessageViewHolder(view)

    /**
     * This is the same avatar setup for interlocutor image rows, so their layout must also contain
     * chatMessageAvatarInterlocutor.
     */
    class InterlocutorImageViewHolder(view: View) : MessageViewHolder(view) {
        init {
            view.findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor).outlineProvider =
                CircleOutlineProvider()
            view.findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor).clipToOutline = true
            view.findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor).invalidateOutline()
        }
    }

    /**
     * Any view type not matched here, including VIEW_TYPE_TEXT_USER, falls through to the user
     * text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        when (viewType) {
            VIEW_TYPE_IMAGE_INTERLOCUTOR -> InterlocutorImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_chat_image_interlocutor, parent, false)
            )

            VIEW_TYPE_TEXT_INTERLOCUTOR -> InterlocutorMessageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_chat_message_interlocutor, parent, false)
            )

            VIEW_TYPE_IMAGE_USER -> UserImageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat_image, parent, false)
            )

            else -> UserMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat_message, parent, false)
            )
        }

    /**
     * Each branch smart-casts the holder, and that static type decides which overload of the two
     * bind methods is called.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        when (holder) {
            is InterlocutorImageViewHolder -> onBindInterlocutorViewHolder(holder, position)
            is InterlocutorMessageViewHolder -> onBindInterlocutorViewHolder(holder, position)
            is UserImageViewHolder -> onBindUserViewHolder(holder, position)
            is UserMessageViewHolder -> onBindUserViewHolder(holder, position)
        }
    }

    private fun onBindUserViewHolder(holder: UserMessageViewHolder, position: Int) {
        // getItem returns null for a paged-list placeholder. The safe calls below then set the
        // date and body to null, which blanks a recycled row.
        val message = getItem(position)

        with(holder.itemView) {
            findViewById<TextView>(R.id.chatMessageDate).text = message?.date?.toReadable(
                resourceManager
            )
            findViewById<EmojiAppCompatTextView>(R.id.chatMessageBody).text =
                message?.body
            findViewById<EmojiAppCompatTextView>(R.id.chatMessageBody).requestLayout()
        }
    }

    private fun onBindInterlocutorViewHolder(
        holder: InterlocutorMessageViewHolder,
        position: Int
    ) {
        val message = getItem(position)

        with(holder.itemView) {
            // The avatar is requested only when both interlocutorInfo and its thumb are non-null.
            // Otherwise the avatar view is neither loaded nor cleared here.
            interlocutorInfo?.let {
                it.thumb?.let { thumb ->
                    glide
                        .load(thumb)
                        .genderPlaceholder(context, it.gender)
                        .avatarCircle()
                        .into(findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor))
                }
            }

            // The interlocutor layout uses its own view ids, so the user bind method cannot fill
            // it.
            findViewById<TextView>(R.id.chatMessageDateInterlocutor).text = message?.date?.toReadable(
                resourceManager
            )
            findViewById<EmojiAppCompatTextView>(R.id.chatMessageBodyInterlocutor).text =
                message?.body
            findViewById<EmojiAppCompatTextView>(R.id.chatMessageBodyInterlocutor).requestLayout()
        }
    }

    /**
     * An image row shows only a date and a picture; the message body is not displayed.
     */
    private fun onBindUserViewHolder(holder: UserImageViewHolder, position: Int) {
        val message = getItem(position)

        with(holder.itemView) {
            findViewById<TextView>(R.id.chatMessageDate).text = message?.date?.toReadable(
                resourceManager
            )
            // Nothing is loaded, and a recycled row's picture is cleared, when the message, its image
            // or its url is null.
            message?.image?.let { image ->
                image.url?.let { url ->
                    glide
                        .load(url)
                        .chatImageRoundCorners(context)
                        .into(findViewById<ImageView>(R.id.chatMessageImage))
                }
            } ?: glide.clear(findViewById<ImageView>(R.id.chatMessageImage))
        }
    }

    /**
     * Loads the avatar in the same way as the interlocutor text row, then loads the picture with
     * the same null handling as the user image row.
     */
    private fun onBindInterlocutorViewHolder(
            holder: InterlocutorImageViewHolder,
            position: Int
    ) {
        val message = getItem(position)

        with(holder.itemView) {
            interlocutorInfo?.let {
                it.thumb?.let { thumb ->
                    glide
                        .load(thumb)
                        .genderPlaceholder(context, it.gender)
                        .avatarCircle()
                        .into(findViewById<ImageView>(R.id.chatMessageAvatarInterlocutor))
                }
            }

            findViewById<TextView>(R.id.chatMessageDateInterlocutor).text = message?.date?.toReadable(
                resourceManager
            )
            // This clears chatMessageImageInterlocutor when the message, its image or its url is
            // null, so an old picture does not stay on a reused row.
            message?.image?.let { image ->
                image.url?.let { url ->
                    glide
                        .load(url)
                        .chatImageRoundCorners(context)
                        .into(findViewById<ImageView>(R.id.chatMessageImageInterlocutor))
                }
            } ?: glide.clear(findViewById<ImageView>(R.id.chatMessageImageInterlocutor))
        }
    }

    /**
     * The checks run in order, so the interlocutor image check must come before the plain
     * interlocutor check. With an interlocutor id of 7: senderId 7 with type IMAGE gives 3,
     * senderId 7 with any other type gives 1, senderId 5 with IMAGE gives 2, and senderId 5 with
     * text gives 0. A null placeholder message has a null senderId, so it counts as the
     * interlocutor's only when interlocutorInfo or its id is null.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).let { message ->
        when {
            (message?.senderId == interlocutorInfo?.id && message?.type == MessageTypeDto.IMAGE) ->  VIEW_TYPE_IMAGE_INTERLOCUTOR
            (message?.senderId == interlocutorInfo?.id) -> VIEW_TYPE_TEXT_INTERLOCUTOR
            (message?.type == MessageTypeDto.IMAGE) -> VIEW_TYPE_IMAGE_USER
            else -> VIEW_TYPE_TEXT_USER
        }
    }
}
