package com.synelin.weezchat.presentation.common.android.helper

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/**
 * An oval outline over the view's drawing rect, a circle for a square view.
 */
class CircleOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val rect = Rect()
        view.getDrawingRect(rect)
        outline.setOval(rect)
    }
}
