/*
 * Reserves space below each item except the adapter's last one and paints the divider drawable
 * into that space. getItemOffsets and onDraw both ask hasDividerBelow, so the gap and the drawing
 * agree on which items get a divider. The dp margins are turned into pixels once, at construction.
 */
package kz.calsavo.app.core.adapter.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Draws the drawable [drawableRes] as a divider under every item but the last of a vertical list,
 * inset by [marginStartDp] and [marginEndDp] from the list's edges.
 */
class DividerItemDecorator(
    context: Context,
    @DrawableRes drawableRes: Int,
    marginStartDp: Float = 0f,
    marginEndDp: Float = 0f
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = requireNotNull(ContextCompat.getDrawable(context, drawableRes))
    private val density = context.resources.displayMetrics.density
    /**
     * For example, 16dp at density 2.75 gives 44px.
     */
    private val marginStartPx = (marginStartDp * density).roundToInt()
    private val marginEndPx = (marginEndDp * density).roundToInt()

    // A drawable without a height of its own, such as a plain colour, is drawn 1px high.
    private val dividerHeight: Int get() = divider.intrinsicHeight.coerceAtLeast(1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (hasDividerBelow(parent.getChildAdapterPosition(view), state)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // In right-to-left layouts the start edge is on the right, so the two margins swap sides.
        val left = parent.paddingLeft + if (isRtl) marginEndPx else marginStartPx
        val right = parent.width - parent.paddingRight - if (isRtl) marginStartPx else marginEndPx
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDividerBelow(parent.getChildAdapterPosition(child), state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and follows its translationY, so
            // it moves with items that are animating.
            val top = child.bottom + params.bottomMargin + child.translationY.roundToInt()
            divider.setBounds(left, top, right, top + dividerHeight)
            divider.draw(canvas)
        }
    }

    /**
     * NO_POSITION covers views that are being removed. With itemCount 5, positions 0 to 3 get a
     * divider and position 4 does not.
     */
    private fun hasDividerBelow(position: Int, state: RecyclerView.State): Boolean =
        position != RecyclerView.NO_POSITION && position < state.itemCount - 1
}
