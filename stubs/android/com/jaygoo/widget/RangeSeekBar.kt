// Stand-in for Jay-Goo RangeSeekBar (com.jaygoo.widget): a two-thumb range View drawn as a line and two circles with their values
// above; range from the XML attributes rsb_min/rsb_max (default 0..100); the merged drawable is drawn where the thumbs overlap.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean)
    fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)
    fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean)
}

class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** One thumb; its progress is a value in the bar's range. */
    class SeekBar internal constructor(progress: Float) {
        var progress = progress
            internal set
    }

    private val rangeMin = attrs.floatAttribute("rsb_min", 0f)
    /**
     * A maximum below the minimum is raised to it, so an empty range is accepted, unlike the
     * library, which throws when max is not greater than min.
     */
    private val rangeMax = max(rangeMin, attrs.floatAttribute("rsb_max", 100f))

    val minSeekBar = SeekBar(rangeMin)
    val maxSeekBar = SeekBar(rangeMax)

    private var listener: OnRangeChangedListener? = null
    private var format = DecimalFormat("0.##")
    private var mergedDrawableId = 0
    private var touched: SeekBar? = null

    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density; color = Color.LTGRAY }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = accentColor() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
        color = Color.DKGRAY
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener) {
        this.listener = listener
    }

    fun setTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        invalidate()
    }

    /** Pattern of the values shown above the thumbs, as for [DecimalFormat]. */
    fun setIndicatorTextDecimalFormat(pattern: String) {
        format = DecimalFormat(pattern)
        invalidate()
    }

    /** Drawable drawn instead of the two thumbs while they overlap. */
    fun setMergedDrawableId(drawableId: Int) {
        mergedDrawableId = drawableId
        invalidate()
    }

    /** Values are kept inside the range and min is kept at or below max. */
    fun setProgress(leftValue: Float, rightValue: Float) {
        minSeekBar.progress = leftValue.coerceIn(rangeMin, rangeMax)
        maxSeekBar.progress = rightValue.coerceIn(minSeekBar.progress, rangeMax)
        invalidate()
        listener?.onRangeChanged(this, minSeekBar.progress, maxSeekBar.progress, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = paddingTop + textPaint.fontSpacing + 2 * thumbRadius + thumbRadius + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height.roundToInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val y = lineY()
        val left = xOf(minSeekBar.progress)
        val right = xOf(maxSeekBar.progress)
        linePaint.color = Color.LTGRAY
        canvas.drawLine(xOf(rangeMin), y, xOf(rangeMax), y, linePaint)
        linePaint.color = thumbPaint.color
        canvas.drawLine(left, y, right, y, linePaint)
        val merged = if (right - left < 2 * thumbRadius && mergedDrawableId != 0) {
            ContextCompat.getDrawable(context, mergedDrawableId)
        } else null
        if (merged != null) {
            val centre = (left + right) / 2
            val halfWidth = max(2 * thumbRadius, (right - left) / 2 + thumbRadius)
            merged.setBounds(
                (centre - halfWidth).toInt(), (y - thumbRadius).toInt(),
                (centre + halfWidth).toInt(), (y + thumbRadius).toInt()
            )
            merged.draw(canvas)
        } else {
            canvas.drawCircle(left, y, thumbRadius, thumbPaint)
            canvas.drawCircle(right, y, thumbRadius, thumbPaint)
        }
        val textY = y - thumbRadius - textPaint.descent() - density * 2
        canvas.drawText(format.format(minSeekBar.progress), left, textY, textPaint)
        if (merged == null || right - left >= textPaint.textSize) {
            canvas.drawText(format.format(maxSeekBar.progress), right, textY, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val left = xOf(minSeekBar.progress)
                val right = xOf(maxSeekBar.progress)
                // Overlapping thumbs: the side of the touch picks the one that can move that way.
                touched = when {
                    abs(event.x - left) < abs(event.x - right) -> minSeekBar
                    abs(event.x - left) > abs(event.x - right) -> maxSeekBar
                    event.x < left -> minSeekBar
                    else -> maxSeekBar
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, touched === minSeekBar)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val thumb = touched ?: return false
                moveTo(event.x)
                touched = null
                listener?.onStopTrackingTouch(this, thumb === minSeekBar)
            }
            else -> return false
        }
        return true
    }

    private fun moveTo(x: Float) {
        val thumb = touched ?: return
        val width = xOf(rangeMax) - xOf(rangeMin)
        val value = if (width > 0) rangeMin + (x - xOf(rangeMin)) / width * (rangeMax - rangeMin) else rangeMin
        thumb.progress = if (thumb === minSeekBar) {
            value.coerceIn(rangeMin, maxSeekBar.progress)
        } else {
            value.coerceIn(minSeekBar.progress, rangeMax)
        }
        invalidate()
        listener?.onRangeChanged(this, minSeekBar.progress, maxSeekBar.progress, true)
    }

    private fun xOf(value: Float): Float {
        val start = paddingLeft + thumbRadius
        val end = max(start, width - paddingRight - thumbRadius)
        val span = rangeMax - rangeMin
        return if (span > 0) start + (value - rangeMin) / span * (end - start) else start
    }

    private fun lineY() = paddingTop + textPaint.fontSpacing + thumbRadius + thumbRadius

    private fun accentColor(): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.DKGRAY
    }

    private companion object {
        /**
         * Matches the attribute name in any namespace and parses its raw text, so a resource
         * reference or a value with a unit falls back to the default; the library reads these as
         * styled attributes, which resolve references.
         */
        fun AttributeSet?.floatAttribute(name: String, defaultValue: Float): Float {
            this ?: return defaultValue
            for (i in 0 until attributeCount) {
                if (getAttributeName(i) == name) return getAttributeValue(i)?.toFloatOrNull() ?: defaultValue
            }
            return defaultValue
        }
    }
}
