/*
 * Shows a fixed grid of nine slots for the user's photos: real avatars first, then one add slot,
 * then empty slots. getItemViewType picks each slot's kind from its position relative to the data
 * size, and only photo slots get bound to an avatar. updateData diffs padded snapshots before
 * swapping in the new list, while selectMainPhoto tracks which avatar id is highlighted and
 * redraws the old and new main items. The click callbacks and userGender are read at bind or click
 * time, so they can be set at any point.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.photos

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.presentation.common.android.DiffUtilsCallback
import com.synelin.weezchat.presentation.common.ext.avatarRoundCorners
import com.synelin.weezchat.presentation.common.ext.genderPlaceholder
import com.synelin.weezchat.presentation.common.ext.inflateChild
import kotlinx.android.synthetic.main.item_my_photo.view.*

class MyPhotosAdapter: RecyclerView.Adapter<MyPhotosAdapter.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_PHOTO = 101
        const val VIEW_TYPE_ADD = 202
        const val VIEW_TYPE_EMPTY = 303

        /**
         * Also the adapter's item count; with nine or more avatars no add slot is shown, and extra
         * avatars are never displayed.
         */
        const val MAX_PHOTO_COUNT = 9
    }

    var onPhotoClick: ((AvatarDto) -> Unit)? = null
    var onPhotoAddClick: (() -> Unit)? = null
    var onPhotoDeleteClick: ((AvatarDto) -> Unit)? = null

    var userGender: GenderDto? = null

    private var data: List<AvatarDto> = emptyList()
    // Id of the highlighted avatar, changed only through selectMainPhoto and compared by id at
    // bind time.
    private var currentAvatarId: Long = 0


    fun updateData(list: List<AvatarDto>) {
        // Pads the list with placeholder avatars (negative ids) up to MAX_PHOTO_COUNT
        val complete = { data: List<AvatarDto> ->
            val dummyAvatars = mutableListOf<AvatarDto>().apply {
                // With 3 avatars, i runs from 4 to 9, adding ids -4 to -9 for nine entries; with
                // nine or more, the range is empty and take trims the list to nine.
                for (i in (data.size + 1)..MAX_PHOTO_COUNT) {
                    add(AvatarDto(-i.toLong(), "", ""))
                }
            }
            (data + dummyAvatars).take(MAX_PHOTO_COUNT)
        }

        // Both lists are padded or cut to the fixed item count so the diff covers exactly the slots
        // the adapter reports.
        val diffCallback =
            DiffUtilsCallback(
                complete(this@MyPhotosAdapter.data),
                complete(list)
            )

        // Computed while data still holds the old list, since the callback compares the two padded
        // snapshots built above.
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // The unpadded list is stored; positions at or past its size become add or empty slots.
        this.data = list

        diffResult.dispatchUpdatesTo(this)
    }

    // Notifies both the previous and new main positions so the old one loses its highlight; an id
    // not in data only clears the old one.
    fun selectMainPhoto(avatarId: Long) {
        val previousAvatarId = currentAvatarId
        currentAvatarId = avatarId
        data.forEachIndexed { index, avatarDto ->
            if (avatarDto.id == previousAvatarId || avatarDto.id == avatarId) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) =
        when (viewType) {
            VIEW_TYPE_PHOTO -> AvatarViewHolder(parent)
            VIEW_TYPE_ADD -> AddViewHolder(parent)
            VIEW_TYPE_EMPTY -> EmptyViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown view type")
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is AvatarViewHolder -> holder.bind(data[position], data[position].id == currentAvatarId)
        }
    }

    // With 4 photos, positions 0–3 are photos, 4 is the add slot and 5–8 are empty.
    override fun getItemViewType(position: Int): Int =
        if (position < data.size) VIEW_TYPE_PHOTO
        else if (position == data.size) VIEW_TYPE_ADD
        else VIEW_TYPE_EMPTY

    override fun getItemCount() = MAX_PHOTO_COUNT

    open class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class AvatarViewHolder(parent: ViewGroup): ViewHolder(parent.inflateChild(R.layout.item_my_photo)) {
        private val glide = Glide.with(itemView)

        fun bind(avatarDto: AvatarDto, isMain: Boolean) {
            var request: RequestBuilder<Drawable> =
                glide.load(avatarDto.thumb).avatarRoundCorners(itemView.context)

            val gender = userGender

            if (gender != null) {
                // The placeholder helper may return null, in which case the request without a
                // placeholder is kept.
                request = request.genderPlaceholder(itemView.context, gender) ?: request
            }

            request.into(itemView.avatarImage)

            // Listeners are set again on each bind because a recycled holder may now show a
            // different avatar.
            itemView.avatarImage.setOnClickListener { onPhotoClick?.invoke(avatarDto) }
            itemView.deleteButton.setOnClickListener { onPhotoDeleteClick?.invoke(avatarDto) }

            itemView.avatarImage.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    when {
                        isMain -> R.color.crimson
                        else -> R.color.off_white
                    }
                )
            )

            // Outline shadow colors exist only from API 28, so older devices keep the default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val shadowColor = ContextCompat.getColor(
                    itemView.context,
                    when {
                        isMain -> R.color.crimson
                        else -> android.R.color.black
                    }
                )

                itemView.avatarImage.outlineAmbientShadowColor = shadowColor
                itemView.avatarImage.outlineSpotShadowColor = shadowColor
            }
        }
    }

    inner class AddViewHolder(parent: ViewGroup): ViewHolder(parent.inflateChild(R.layout.item_my_photo_add)) {
        init {
            itemView.setOnClickListener { onPhotoAddClick?.invoke() }
        }
    }

    // Nothing to bind; onBindViewHolder handles only photo holders, so add and empty slots keep
    // their inflated layout.
    private class EmptyViewHolder(parent: ViewGroup): ViewHolder(parent.inflateChild(R.layout.item_my_photo_empty))
}
