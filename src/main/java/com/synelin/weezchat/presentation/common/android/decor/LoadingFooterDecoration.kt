/*
 * Shows a footer view, such as a loading row, under the last list item without adding it to the
 * adapter. The footer is inflated once. Setting isVisible invalidates the decorations;
 * getItemOffsets then reserves the footer's height under each item of the last row, and onDrawOver
 * draws the footer below the last item's child. Both paths measure the footer at the list's width
 * with unbounded height before using it.
 */
package com.synelin.weezchat.presentation.common.android.decor

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the [layout] below the last item while [isVisible], leaving room for it under the last
 * row.
 */
class LoadingFooterDecoration(
    @LayoutRes layout: Int,
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated with the RecyclerView as parent for its layout params but never attached, so it
     * appears only where onDrawOver draws it.
     */
    private val footer: View =
        LayoutInflater.from(recyclerView.context).inflate(layout, recyclerView, false)

    var isVisible: Boolean = false
        set(value) {
            // An unchanged value skips invalidation and the relayout it causes.
            if (field == value) return
            field = value
            // Offsets are only asked for again after the decorations are invalidated.
            recyclerView.invalidateItemDecorations()
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item gets no room unless the footer is visible and the item is in the last row.
        outRect.setEmpty()
        // A view without an adapter position gets no room.
        val position = parent.getChildAdapterPosition(view)
        if (isVisible && position != RecyclerView.NO_POSITION && isInLastRow(parent, position)) {
            outRect.bottom = measureFooter(parent).measuredHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!isVisible) return
        // With no adapter or no items this is -1, which no child matches, so nothing is drawn.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // Only a last item currently laid out as a child gets the footer; while it is scrolled off
        // screen, no footer is drawn.
        val lastChild = (0 until parent.childCount)
            .map { parent.getChildAt(it) }
            .firstOrNull { parent.getChildAdapterPosition(it) == lastPosition }
            ?: return

        measureFooter(parent)
        footer.layout(0, 0, footer.measuredWidth, footer.measuredHeight)
        canvas.save()
        // Adding translationY keeps the footer under the item while that item is animated.
        canvas.translate(0F, lastChild.bottom + lastChild.translationY)
        footer.draw(canvas)
        canvas.restore()
    }

    private fun measureFooter(parent: RecyclerView): View = footer.apply {
        measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * In a grid every item of the last row gets the room, so the row stays aligned.
     */
    private fun isInLastRow(parent: RecyclerView, position: Int): Boolean {
        // Without an adapter, no item counts as being in the last row.
        val itemCount = parent.adapter?.itemCount ?: return false
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // With 10 items in 3 columns this gives (9 % 3) + 1 = 1, so only position 9; with 9 items
        // it gives 3, so positions 6 to 8. A list that is not a grid counts as one column, so only
        // the last item.
        val lastRowSize = (itemCount - 1) % spanCount + 1
        return position >= itemCount - lastRowSize
    }
}
