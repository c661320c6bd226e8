/*
 * Applies a fixed typeface to a text span for both drawing and measuring, so the two passes use
 * the same metrics.
 */
package com.synelin.weezchat.presentation.common.android.font

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpannable(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(drawState: TextPaint) {
        apply(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint)
    }

    private fun apply(paint: Paint) {
        val oldTypeface = paint.typeface
        // Keeps only the style bits the current typeface has but the new one lacks. For example,
        // old BOLD_ITALIC (3) with new ITALIC (2) gives 1, so only bold is faked.
        val oldStyle = (oldTypeface?.style ?: 0) and typeface.style.inv()

        if (oldStyle and Typeface.BOLD != 0)
            paint.isFakeBoldText = true

        if (oldStyle and Typeface.ITALIC != 0)
            paint.textSkewX = -0.25f

        paint.typeface = typeface
    }
}
