/*
 * Shows paged city search results in a list, colors the part of each city's full name that matches
 * the current query, and reports taps through a callback. Each bind reads query, so the owner sets
 * it before rows are bound; DiffCallback matches rows by id.
 */
package com.synelin.weezchat.presentation.main.page.city

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.presentation.common.ext.getThemeColor
import com.synelin.weezchat.presentation.common.ext.inflateChild

class CityAutocompleteAdapter :
    PagedListAdapter<CityDto, CityAutocompleteAdapter.ViewHolder>(DiffCallback()) {

    var onItemClick: ((CityDto) -> Unit)? = null
    /**
     * Read on every bind, so a new value only affects rows bound after it is set.
     */
    var query = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    inner class ViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflateChild(R.layout.item_city_autocomplete)) {

        fun bind(item: CityDto) {
            val regionShortName = item.regionShortName
            // Highlight the part of the full name ("name, region") that matches the query
            val matchingQueryRange = when {
                // The range's last value is used below as setSpan's exclusive end, so name "Paris"
                // with query "pa" gives 0..2, coloring "Pa".
                item.name.startsWith(query, true) -> IntRange(0, query.length)
                (regionShortName != null) && regionShortName.startsWith(query, true) -> IntRange(
                    item.name.length + 2,
                    item.name.length + 2 + query.length
                )
                // When neither name nor region starts with the query, the whole region is colored;
                // name "Lyon" with region "ARA" gives 6..9.
                regionShortName != null -> IntRange(item.name.length + 2, item.name.length + 2 + regionShortName.length)
                else -> null
            }

            val textView = itemView.findViewById<TextView>(R.id.cityTitle)
            val spannable = SpannableStringBuilder(item.fullName)
            // With no region and no name match the range is null and the text stays uncolored.
            matchingQueryRange?.also {
                spannable.setSpan(
                    ForegroundColorSpan(itemView.context.getThemeColor(R.attr.colorAccent)),
                    it.first,
                    it.last,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = spannable

            // The listener is set again on each bind, so a recycled view reports the item it now
            // shows.
            itemView.setOnClickListener { onItemClick?.invoke(item) }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<CityDto>() {
        override fun areItemsTheSame(oldItem: CityDto, newItem: CityDto): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CityDto, newItem: CityDto): Boolean {
            // Returning false makes DiffUtil treat every same-id item as changed, so it is rebound
            // and its coloring follows the current query.
            return false
        }
    }
}
