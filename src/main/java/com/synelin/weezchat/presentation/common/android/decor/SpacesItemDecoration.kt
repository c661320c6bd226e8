package com.synelin.weezchat.presentation.common.android.decor

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half of each space on both sides of every item, so two neighbours are a whole space apart.
 */
class SpacesItemDecoration(
    @DimenRes private val horizontalSpace: Int,
    @DimenRes private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val horizontal = parent.resources.getDimensionPixelSize(horizontalSpace) / 2
        val vertical = parent.resources.getDimensionPixelSize(verticalSpace) / 2
        outRect.set(horizontal, vertical, horizontal, vertical)
    }
}
