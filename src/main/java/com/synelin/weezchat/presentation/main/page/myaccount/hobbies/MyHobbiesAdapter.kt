/*
 * Shows every hobby as a grid cell and tracks which ones are selected. The owner pushes a
 * selection in through updateHobbies, which rebinds only the cells whose membership changed. Taps
 * then edit the same selectedSet locally and report each change through onToggle, or call
 * onHobbyLimit when adding would pass HOBBY_LIMIT. Both callbacks are optional and are skipped
 * while null.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.hobbies

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.presentation.common.ext.inflateChild

import kotlinx.android.synthetic.main.item_my_hobby.view.*

class MyHobbiesAdapter :
    RecyclerView.Adapter<MyHobbiesAdapter.ViewHolder>() {
    private val setup: Array<HobbiesSetup> = HobbiesSetup.values()

    var onToggle: ((HobbyDto, Boolean) -> Unit)? = null

    var onHobbyLimit: (() -> Unit)? = null

    // Starts empty, so no cell is selected until updateHobbies is called.
    private var selectedSet: Set<HobbyDto> = setOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemCount(): Int = HobbiesSetup.values().size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(setup[position], selectedSet.contains(setup[position].dto))
    }

    // For example, old {SPORT} and new {SPORT, MUSIC} notify only index 3, which is MUSIC's
    // position.
    fun updateHobbies(newSelected: Set<HobbyDto>) {
        val oldSelected = selectedSet
        selectedSet = newSelected

        setup.forEachIndexed { index, hobby ->
            if (newSelected.contains(hobby.dto) != oldSelected.contains(hobby.dto)) {
                notifyItemChanged(index)
            }
        }
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflateChild(R.layout.item_my_hobby)
    ) {

        fun bind(setup: HobbiesSetup, selected: Boolean) {
            itemView.icon.setImageResource(setup.iconId)
            with(itemView) {
                // A selected cell is raised through translationZ while its base elevation is reset
                // to 0, so an unselected cell sits flat.
                val elevation = if (selected)
                    itemView.resources.getDimension(R.dimen.my_account_hobbies_item_elevation)
                else 0f
                setElevation(0f)
                translationZ = elevation
            }

            itemView.text.setText(setup.nameId)

            val colorStateList =
                ContextCompat.getColorStateList(itemView.context, setup.colorId)
            itemView.icon.imageTintList = colorStateList
            itemView.text.setTextColor(colorStateList)
            itemView.isActivated = selected

            itemView.setOnClickListener {
                // Reads the view's current state rather than the bound selected flag, so repeated
                // taps between rebinds keep toggling correctly.
                val newActivatedState = !it.isActivated
                // With nine hobbies chosen, tapping a tenth only calls onHobbyLimit and leaves the
                // cell unchanged. Removing a hobby is never blocked.
                if (newActivatedState && selectedSet.size >= HOBBY_LIMIT) {
                    onHobbyLimit?.invoke()
                } else {
                    it.isActivated = newActivatedState
                    // Keeping selectedSet in step means a later updateHobbies carrying the same
                    // set notifies nothing.
                    selectedSet = if (newActivatedState) {
                        selectedSet + setup.dto
                    } else {
                        selectedSet - setup.dto
                    }
                    onToggle?.invoke(setup.dto, newActivatedState)
                }
            }
        }
    }

    companion object {
        // Maximum number of hobbies that can be selected at once
        const val HOBBY_LIMIT = 9
    }
}
