/*
 * Draws a row of rounded line segments under a horizontally scrolling RecyclerView, one per
 * adapter item, plus a thicker highlight for the first visible item that slides as the list
 * scrolls. onDrawOver sizes and centers the row and derives a scroll progress from the first
 * visible child's left offset. It then calls drawIndicators before drawHighlights; both share one
 * Paint and set its color and stroke width themselves. When the row is wider than the list, only
 * an odd number of segments is drawn and the row shifts with the active item. getItemOffsets
 * reserves bottom space for the row when there is more than one item.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.getColorCompat

/**
 * Colors are resource ids resolved once at construction; indicatorHeight and indicatorStrokeWidth
 * are given in dp and converted to pixels in init.
 */
class RoundRectPagerIndicatorDecoration(
    context: Context,
    @ColorRes colorRes: Int = R.color.kit_color_navigation_gray,
    @ColorRes highlightColorRes: Int = R.color.kit_color_button_blue,
    indicatorHeight: Int = 18,
    indicatorStrokeWidth: Int = 4
) :
    RecyclerView.ItemDecoration() {
    /**
     * Bottom space in pixels that getItemOffsets adds under each child so the row does not overlap
     * item content.
     */
    private val mIndicatorHeight: Int
    private val mIndicatorStrokeWidth: Int
    /**
     * Fixed at 6dp; it also sets how far above the list's bottom edge the row is drawn.
     */
    private val mHighlightIndicatorStrokeWidth: Int
    /**
     * Each segment is 18dp long with a 12dp gap, so one slot spans 30dp; both draw passes step by
     * that slot width.
     */
    private val mIndicatorItemLength: Int
    private val mIndicatorItemPadding: Int
    private val mInterpolator = AccelerateDecelerateInterpolator()
    /**
     * Shared by both draw passes, which overwrite color and stroke width before drawing, so no
     * state leaks from one pass into the other.
     */
    private val mPaint: Paint
    private val dotColor = context.getColorCompat(colorRes)
    private val highlightColor = context.getColorCompat(highlightColorRes)

    init {
        mIndicatorHeight = indicatorHeight.dp
        mIndicatorStrokeWidth = indicatorStrokeWidth.dp
        mHighlightIndicatorStrokeWidth = 6.dp
        mIndicatorItemLength = 18.dp
        mIndicatorItemPadding = 12.dp
        mPaint = Paint().apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mIndicatorStrokeWidth.toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        // Zero or one item draws nothing, matching getItemOffsets, which adds no space in that
        // case.
        if (itemCount <= 1) {
            return
        }

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        // Example: 5 items give 5 * 18dp + 4 * 12dp = 138dp of row width.
        val paddingBetweenItems = 0.coerceAtLeast(itemCount - 1) * mIndicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems

        // Если ширина индикаторов больше отступов
        val horizontalPadding = mIndicatorItemPadding * 2
        var realItemCount = itemCount
        // If the full row would not fit within the list width minus a 12dp margin on each side,
        // the visible count becomes the number of whole 30dp slots that fit. Example: 300dp width
        // leaves 276dp, and 276 / 30 = 9 slots.
        val indicatorTotalWidthRecalculated = if (indicatorTotalWidth >= parent.width - horizontalPadding) {
            realItemCount = (parent.width - horizontalPadding) / (mIndicatorItemLength + mIndicatorItemPadding)
            // Max количество видимых элементов должно быть нечетным
            if (realItemCount % 2 == 0) {
                // An odd count leaves one middle slot, index drawCount / 2, which both draw passes
                // use as the point where the row starts to shift. Example: 8 becomes 7, with
                // middle index 3.
                realItemCount--
            }
            val lastTotalLength = mIndicatorItemLength * realItemCount
            val lastTotalPaddingBetweenItems = 0.coerceAtLeast(realItemCount - 1) * mIndicatorItemPadding
            lastTotalLength + lastTotalPaddingBetweenItems
        } else {
            indicatorTotalWidth
        }

        // The start is half the leftover width, and the stop X mirrors it from the right edge.
        val indicatorStartX = (parent.width - indicatorTotalWidthRecalculated) / 2f
        val indicatorStopX = parent.width - indicatorStartX
        val indicatorPosY = parent.height - mHighlightIndicatorStrokeWidth.toFloat()
        // The layout manager must be a LinearLayoutManager; any other type makes this cast throw.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild?.left ?: 0
        val width = activeChild?.width ?: 0
        // Progress is how far the first visible child has moved past the left edge, as a fraction
        // of its width, eased by the interpolator. Example: a 400px child at left -100 gives 0.25
        // before easing.
        val progress = mInterpolator.getInterpolation(left * -1 / width.toFloat())
        drawIndicators(c, indicatorStartX, indicatorStopX, indicatorPosY, activePosition, itemCount, realItemCount, progress)
        // Inactive segments are drawn even when no item is visible, but the highlight needs a real
        // position.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }
        drawHighlights(c, indicatorStartX, indicatorPosY, itemCount, realItemCount, activePosition, progress)
    }

    /**
     * When there are more items than visible slots, the left bound is trimmed once the active
     * position reaches the middle index. The right bound is trimmed while enough items remain
     * after it. When both hold, every segment slides left by progress times one slot, so the row
     * appears to scroll.
     */
    private fun drawIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorStopX: Float,
        indicatorPosY: Float,
        activePosition: Int,
        itemCount: Int,
        drawCount: Int,
        progress: Float
    ) {
        mPaint.color = dotColor
        mPaint.strokeWidth = mIndicatorStrokeWidth.toFloat()
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        val minIndex = drawCount / 2
        // Counts the items after the one following the active position. Example: 10 items, active
        // 3 gives 10 - 1 - 4 = 5.
        val maxIndex = itemCount - 1 - (activePosition + 1)
        val maxDot = mIndicatorItemLength / 2f
        var collapsedMin = maxDot
        var collapsedMax = maxDot
        // At exactly the middle index the left trim grows from 0 to half a segment as progress
        // goes 0 to 1. At the matching far boundary the right trim shrinks from half a segment to
        // 0.
        if (activePosition == minIndex) {
            collapsedMin = maxDot * progress
        }
        if (maxIndex == minIndex) {
            collapsedMax = maxDot - maxDot * progress
        }

        var start = indicatorStartX
        var end: Float
        for (i in 0..drawCount) {
            end = start + mIndicatorItemLength
            var unscaledStart = start
            var unscaledEnd = end
            var min = indicatorStartX
            var max = indicatorStopX
            if (itemCount > drawCount) {
                val startXAdjuster = unscaledStart
                val stopXAdjuster = unscaledEnd
                val scrollingRight = activePosition >= minIndex
                val scrollingLeft = maxIndex >= minIndex
                val shifting = scrollingRight || scrollingLeft
                if (scrollingRight) {
                    min += collapsedMin
                }
                if (scrollingLeft) {
                    max -= collapsedMax
                }
                if (shifting && scrollingRight && scrollingLeft) {
                    val adjust = itemWidth * progress
                    unscaledStart = startXAdjuster - adjust
                    unscaledEnd = stopXAdjuster - adjust
                }
            }
            // Both ends are clamped into the trimmed bounds, so segments pushed past an edge are
            // shortened or pressed against it.
            val coercedMin = unscaledStart.coerceAtLeast(min).coerceAtMost(max)
            val coercedMax = unscaledEnd.coerceAtLeast(min).coerceAtMost(max)
            c.drawLine(coercedMin, indicatorPosY, coercedMax, indicatorPosY, mPaint)
            start += itemWidth
        }
    }

    /**
     * Once the position is at or past the middle index, the highlight is pinned to the middle
     * slot, or near the end to a slot counted back from the right. Example: 10 items, 7 visible,
     * position 8 gives diff 2 and slot 7 - 2 = 5.
     */
    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int,
        drawCount: Int,
        highlightPosition: Int,
        progress: Float
    ) {
        mPaint.color = highlightColor
        mPaint.strokeWidth = mHighlightIndicatorStrokeWidth.toFloat()
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        var highlightStart = indicatorStartX + itemWidth * highlightPosition
        val minIndex = drawCount / 2
        val scrollingRight = highlightPosition >= minIndex
        val scrollingLeft = itemCount - 1 - (highlightPosition + 1) >= minIndex
        if (itemCount > drawCount && highlightPosition >= minIndex) {
            highlightStart = when {
                itemCount - highlightPosition <= minIndex -> {
                    val diff = itemCount - highlightPosition
                    indicatorStartX + (drawCount - diff) * itemWidth
                }
                else -> {
                    indicatorStartX + minIndex * itemWidth
                }
            }
        }
        if (progress == 0f || progress == 1f) {
            // At rest the highlight covers exactly one segment at its slot.
            c.drawLine(highlightStart, indicatorPosY, highlightStart + mIndicatorItemLength, indicatorPosY, mPaint)
        } else {
            // While scrolling, the left end advances by progress times one slot while the right
            // end stays at the segment's end. From progress 0.5 on, both ends shift right by one
            // gap.
            val updatedHighlightWidth = (mIndicatorItemLength + mIndicatorItemPadding) * progress

            // scroll from current position to next position as it progresses
            val highlightViewCenter = if (progress >= 0.5f) mIndicatorItemPadding else 0
            // This is the same leftward shift drawIndicators applies when both of its trim
            // conditions hold, so the highlight moves with the inactive segments.
            if (scrollingRight && scrollingLeft) {
                highlightStart -= itemWidth * progress
            }
            c.drawLine(
                updatedHighlightWidth + highlightStart + highlightViewCenter.toFloat(), indicatorPosY, highlightStart + mIndicatorItemLength
                        + highlightViewCenter.toFloat(),
                indicatorPosY,
                mPaint
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0

        if (itemCount <= 1) {
            return
        }
        // Applied to every child, so each item gets the same bottom space for the row.
        outRect.bottom = mIndicatorHeight
    }
}
