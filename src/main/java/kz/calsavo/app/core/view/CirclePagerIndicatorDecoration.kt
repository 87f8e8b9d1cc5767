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
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.getDp

/**
 * Draws one dot per adapter item along the bottom of the RecyclerView, plus a full-opacity dot
 * that slides between dots as the first visible item scrolls.
 */
class CirclePagerIndicatorDecoration @JvmOverloads constructor(
    context: Context,
    @ColorRes colorRes: Int = R.color.pager_indicator_dot
) : RecyclerView.ItemDecoration() {

    private val dotColor = context.getColorCompat(colorRes)

    /**
     * Height of the space the indicator takes up at the bottom of the view.
     */
    private val mIndicatorHeight = 16.getDp()

    /**
     * Indicator stroke width.
     */
    private val mIndicatorStrokeWidth = 4.getDp()

    /**
     * Indicator width.
     */
    private val mIndicatorItemLength = 4.getDp()

    /**
     * Padding between indicators.
     */
    private val mIndicatorItemPadding = 8.getDp()

    /**
     * Some more natural animation interpolation
     */
    private val mInterpolator = AccelerateDecelerateInterpolator()

    private val mPaint = Paint()

    init {
        mPaint.strokeWidth = mIndicatorStrokeWidth.toFloat()
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0

        // no indicator for a single page
        if (itemCount <= 1) {
            return
        }

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        // There is one gap fewer than dots: 4 items give 4 dots and 3 paddings.
        val paddingBetweenItems = 0.coerceAtLeast(itemCount - 1) * mIndicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // With 4 items, the width is 4*4dp + 3*8dp = 40dp, so the first dot center sits 20dp left
        // of the view center.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f

        // Base dots are drawn first so the highlight painted afterwards lies on top of them.
        drawIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // The parent must use a LinearLayoutManager. Any other type fails this cast, and a null
        // one fails the !! below.
        val layoutManager = parent.layoutManager as LinearLayoutManager?

        // find active page (which should be highlighted)
        val mActivePosition = layoutManager!!.findFirstVisibleItemPosition()
        if (mActivePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(mActivePosition)
        // The view at the first visible position is dereferenced without a null check.
        val left = activeChild!!.left
        val width = activeChild.width
        val right = activeChild.right

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = mInterpolator.getInterpolation((left * -1 / width.toFloat()))

        // progress is -left/width interpolated. For example, left = -width/2 gives 0.5, which
        // places the highlight halfway to the next dot.
        drawHighlights(c, indicatorStartX, indicatorPosY, mActivePosition, progress)
    }

    private fun drawIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        mPaint.color = dotColor
        // Half alpha marks inactive dots. Setting the color again in drawHighlights replaces this
        // alpha with the color's own.
        mPaint.alpha = 128

        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            // draw a dot for every item
            c.drawCircle(start, indicatorPosY, mIndicatorItemLength / 2f, mPaint)
            start += itemWidth.toFloat()
        }
    }

    private fun drawHighlights(
        c: Canvas, indicatorStartX: Float, indicatorPosY: Float, highlightPosition: Int,
        progress: Float
    ) {
        mPaint.color = dotColor
        // draw highlighted
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            c.drawCircle(
                indicatorStartX + itemWidth * highlightPosition,
                indicatorPosY,
                mIndicatorItemLength / 2.toFloat(), mPaint
            )
        } else {
            // progress in 0..1 shifts the dot by that fraction of one step (length + padding).
            var highlightStart = indicatorStartX + itemWidth * highlightPosition
            // calculate partial highlight
            val partialLength = mIndicatorItemLength * progress + mIndicatorItemPadding * progress
            c.drawCircle(
                highlightStart + partialLength, indicatorPosY,
                mIndicatorItemLength / 2.toFloat(), mPaint
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With no adapter, the offsets set by super are kept unchanged.
        val adapter = parent.adapter ?: return

        val itemCount = adapter.itemCount

        // reserve space for the indicator only when there is more than one page
        if (itemCount <= 1) {
            return
        }

        // This is the same height onDrawOver uses to center the dots vertically, so the dots fall
        // inside this reserved strip.
        outRect.bottom = mIndicatorHeight
    }
}
