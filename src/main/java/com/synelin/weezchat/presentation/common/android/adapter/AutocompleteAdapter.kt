/*
 * Drives an AutoCompleteTextView whose suggestions come from the caller. Non-blank typing calls
 * onSearch, the caller answers through setData, and picking a row writes its text and calls
 * onSelect. selectedText keeps the last confirmed text, so the focus listener can clear text that
 * was typed but never picked. setTextSafe detaches the watcher while it writes, so text set in
 * code starts no search.
 */
package com.synelin.weezchat.presentation.common.android.adapter

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.android.helper.TextChangeListener
import com.synelin.weezchat.presentation.common.ext.inflateChild

class AutocompleteAdapter<T>(
    val autocompleteView: AutoCompleteTextView
) : BaseAdapter(), Filterable {

    private var data = emptyList<T>()

    var onSelect: ((T) -> Unit)? = null

    var onSearch: ((String) -> Unit)? = null
    var onClearText: (() -> Unit)? = null

    var textExtractor: (T) -> String = { it.toString() }

    private var selectedText: String? = null

    fun setTextSafe(text: CharSequence?, confirmSelected: Boolean = true) {
        // Removing the watcher first keeps this write from firing onSearch or onClearText. It is
        // added back before returning.
        autocompleteView.removeTextChangedListener(textChangeListener)
        autocompleteView.setText(text, false)
        // Empty or null text is stored as null, the same cleared state that the watcher sets.
        if (confirmSelected) selectedText = text?.takeIf { it.isNotEmpty() }?.toString()
        autocompleteView.addTextChangedListener(textChangeListener)
        // Puts the cursor at the end of the text, and null text gives position 0.
        autocompleteView.setSelection(text?.length ?: 0)
    }

    val textChangeListener: TextWatcher = TextChangeListener {
        if (it.isBlank()) {
            onClearText?.invoke()
            selectedText = null
        } else {
            onSearch?.invoke(it.toString())
        }
    }

    val itemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        val item = parent.getItemAtPosition(position) as T

        // Goes through setTextSafe so the picked text counts as confirmed and starts no new
        // search.
        setTextSafe(textExtractor(item), true)

        onSelect?.invoke(item)
        autocompleteView.dismissDropDown()
    }

    // Text typed but not picked from the suggestions is cleared when focus leaves
    val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            if (!autocompleteView.text.isNullOrBlank() && autocompleteView.text?.toString() != selectedText) {
                autocompleteView.text = null
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view =
            (convertView ?: parent.inflateChild(R.layout.item_autocomplete)) as TextView
        view.text = textExtractor(data[position])
        return view
    }

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = data.size

    // Data is filtered by the caller through onSearch, so every item is kept
    override fun getFilter(): Filter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // Only the current count is reported, and the items stay as setData left them.
            filterResults.apply { count = this@AutocompleteAdapter.count }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
    }

    fun setData(list: List<T>) {
        // Replaces the list without copying it and redraws the dropdown rows.
        data = list
        notifyDataSetChanged()
    }
}
