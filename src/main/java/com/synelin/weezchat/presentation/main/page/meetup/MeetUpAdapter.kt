/*
 * Binds a paged list of meet-up users into rows. Each row loads the avatar through Glide with a
 * gender placeholder, tints the avatar frame and the chat button by the user's last-seen color,
 * and passes taps to callbacks: the row gives the user id, and the chat button gives the whole
 * model. Item identity and change detection come from the DiffUtil callback passed in.
 * onDataUpdated fires after each non-null list is applied.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.converter.toAttr
import com.synelin.weezchat.domain.dto.common.LastSeenDto
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.presentation.common.ext.colorizeDrawable
import com.synelin.weezchat.presentation.common.ext.genderPlaceholder
import com.synelin.weezchat.presentation.common.ext.getThemeColor
import kotlinx.android.synthetic.main.list_item_meet_up_user.view.*

class MeetUpAdapter(
    private val glide: RequestManager,
    private val onClick: (Long) -> Unit,
    private val onChatClick: (UserMeetUpDto) -> Unit,
    private val onDataUpdated: () -> Unit,
    diffUtil: DiffUtil.ItemCallback<UserMeetUpDto>
) : PagedListAdapter<UserMeetUpDto, MeetUpAdapter.MeetUpUserViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetUpUserViewHolder = MeetUpUserViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_meet_up_user, parent, false
        )
    )

    override fun onBindViewHolder(holder: MeetUpUserViewHolder, position: Int) {
        // getItem returns null for a placeholder position that is not loaded yet, and
        // requireNotNull then throws rather than binding an empty row.
        requireNotNull(getItem(position)).also { model ->
            holder.itemView.run {
                setOnClickListener { onClick(model.id) }

                glide.load(model.avatar)
                    .genderPlaceholder(context, model.gender)
                    .into(meetUpAvatar.findViewById<ImageView>(R.id.avatarPhoto))

                // With DEFAULT, the frame and button use neutral theme attributes and the icon
                // uses imageButtonColor. Any other status tints both backgrounds with that
                // status's own attribute and switches the icon to the inverse color.
                val backgroundColorAttribute = getBackgroundColorAttribute(model.onlineColor)
                val buttonBackgroundColorAttribute = getBackgroundButtonColorAttribute(model.onlineColor)
                val iconColorAttribute = getIconColorAttribute(model.onlineColor)
                meetUpAvatar.setBackgroundColor(context.getThemeColor(backgroundColorAttribute))
                meetUpChatButton.run {
                    // The button's background or image may be absent, so each is tinted only when
                    // present.
                    background?.let { context.colorizeDrawable(it, buttonBackgroundColorAttribute) }
                    drawable?.let { context.colorizeDrawable(it, iconColorAttribute) }
                    setOnClickListener { onChatClick(model) }
                }
                meetUpName.text = model.name
            }
        }
    }

    override fun onViewRecycled(holder: MeetUpUserViewHolder) {
        super.onViewRecycled(holder)
        // The Glide clear is posted to the current thread's looper, so it runs after this callback
        // and super have returned rather than during them.
        Handler().post { glide.clear(holder.itemView) }
    }

    private fun getBackgroundColorAttribute(colorDto: LastSeenDto) = when (colorDto) {
        LastSeenDto.DEFAULT -> R.attr.lastSeenDefaultBackground
        else -> colorDto.toAttr()
    }

    private fun getBackgroundButtonColorAttribute(colorDto: LastSeenDto) = when (colorDto) {
        LastSeenDto.DEFAULT -> R.attr.imageButtonBackgroundColor
        else -> colorDto.toAttr()
    }

    private fun getIconColorAttribute(colorDto: LastSeenDto) = when (colorDto) {
        LastSeenDto.DEFAULT -> R.attr.imageButtonColor
        else -> R.attr.imageButtonInverseColor
    }

    // Submitting null to clear the list does not trigger onDataUpdated.
    override fun onCurrentListChanged(currentList: PagedList<UserMeetUpDto>?) {
        super.onCurrentListChanged(currentList)
        if (currentList != null) {
            onDataUpdated()
        }
    }

    // Holds no fields; bind reaches the child views through itemView.
    class MeetUpUserViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
