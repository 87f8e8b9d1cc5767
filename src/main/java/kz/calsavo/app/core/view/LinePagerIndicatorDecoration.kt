/*
 * A RecyclerView decoration that draws one rounded bar per adapter item in a strip below the
 * items, plus a full-colour bar over the active one. getItemOffsets reserves the strip and
 * onDrawOver paints into it. Both steps skip lists with fewer than two items. During a swipe, the
 * first visible child's offset is eased by the interpolator and moves the highlight toward the
 * next slot.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.getColorCompat

class LinePagerIndicatorDecoration(
    context: Context,
    colorRes: Int = R.color.pager_indicator_dot
) : RecyclerView.ItemDecoration()
{

    /**
     * Used for both layers; the base bars get alpha 128 and the highlight keeps the colour's own
     * alpha.
     */
    private val dotColor = context.getColorCompat(colorRes)

    /**
     * Serves both as the bottom space reserved per item and as the offset of the bar row from the
     * parent's bottom edge.
     */
    private val mIndicatorHeight = 16.dp
    private val mIndicatorStrokeWidth = 4.dp

    private val mIndicatorItemWidth = 18.dp
    private val mIndicatorItemHeight = 4.dp
    private val mIndicatorItemPadding = 8.dp

    private val mInterpolator = AccelerateDecelerateInterpolator()

    /**
     * One Paint is shared. drawHighlights must set the colour again after drawIndicators, because
     * setColor also replaces the alpha of 128 left by the base pass.
     */
    private val mPaint = Paint()

    init {
        mPaint.strokeWidth = mIndicatorStrokeWidth.toFloat()
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount <= 1) return

        // center horizontally, calculate width and subtract half from center
        val totalLength =
            mIndicatorItemWidth * itemCount + Math.max(
                0,
                itemCount - 1
            ) * mIndicatorItemPadding
        val indicatorStartX = (parent.width - totalLength) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f
        drawIndicators(
            c,
            indicatorStartX,
            indicatorPosY,
            itemCount
        )

        // Throws ClassCastException with any other layout manager; the first visible item is
        // treated as the active page.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)!!
        val left = activeChild.left
        val width = activeChild.width
        val right = activeChild.right

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        drawHighlights(
            c,
            indicatorStartX,
            indicatorPosY,
            activePosition,
            mInterpolator.getInterpolation(left * -1 / width.toFloat())
        )
    }


    private fun drawIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        var indicatorStartXTemp = indicatorStartX
        mPaint.color = dotColor
        mPaint.alpha = 128

        // draw the line for every item
        for (i in 0 until itemCount) {
            c.drawRoundRect(
                RectF(
                    indicatorStartXTemp, indicatorPosY, indicatorStartXTemp
                            + mIndicatorItemWidth,
                    indicatorPosY + mIndicatorItemHeight
                ), 10f, 10f, mPaint
            )
            // Each slot advances by bar width plus gap, 26 dp.
            indicatorStartXTemp += (mIndicatorItemWidth + mIndicatorItemPadding).toFloat()
        }
    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float
    ) {
        mPaint.color = dotColor

        val itemWidth = mIndicatorItemWidth + mIndicatorItemPadding

        // The else formula gives the same start at progress 0. Otherwise the highlight moves right
        // by progress * 26 dp, for example 13 dp at 0.5, and reaches the next slot at 1.
        if (progress == 0f) {
            // no swipe, draw a normal indicator
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            c.drawRoundRect(
                RectF(
                    highlightStart,
                    indicatorPosY,
                    highlightStart + mIndicatorItemWidth,
                    indicatorPosY + mIndicatorItemHeight
                ), 10f, 10f, mPaint
            )
        } else {
            val highlightStart =
                indicatorStartX + itemWidth * highlightPosition + (mIndicatorItemWidth * progress
                        + mIndicatorItemPadding * progress)
            // calculate partial highlight
            c.drawRoundRect(
                RectF(
                    highlightStart,
                    indicatorPosY,
                    highlightStart + mIndicatorItemWidth,
                    indicatorPosY + mIndicatorItemHeight
                ), 10f, 10f, mPaint
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The superclass call zeroes outRect, so lists of zero or one item get no extra space.
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0

        if (itemCount <= 1) return

        // set the bottom to the indicator size so that a space is reserved
        outRect.bottom = mIndicatorHeight
    }
}
