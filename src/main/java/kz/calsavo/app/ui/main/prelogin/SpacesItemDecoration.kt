/*
 * Sets each child's offsets from an ItemSpace chosen by the child's adapter position. When row is
 * set, the position within the row picks that row's first, last or other space, and the top-level
 * spaces are ignored. Without row, first applies to position 0, last to the final item, and other
 * to the rest.
 */
package kz.calsavo.app.ui.main.prelogin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(
    val first: ItemSpace? = null,
    val last: ItemSpace? = null,
    val other: ItemSpace? = null,
    val row: RowSpace? = null
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // Example: with rowSize 3, position 7 gives rowPosition 1, so other is used. rowSize must
        // be nonzero, or the modulo throws.
        row?.let {
            val rowPosition = position % it.rowSize

            // The first matching branch wins, so with rowSize 1 every item takes first when it is
            // set. If no branch matches, outRect keeps its incoming values.
            when {
                (it.first != null && rowPosition == 0) -> {
                    updateSpaces(outRect, it.first)
                }

                (it.last != null && rowPosition == it.rowSize - 1) -> {
                    updateSpaces(outRect, it.last)
                }

                (it.other != null) -> {
                    updateSpaces(outRect, it.other)
                }
            }
            return
        }
        when {
            (first != null && position == 0) -> {
                updateSpaces(outRect, first)
            }

            (last != null && (position + 1) == itemCount) -> {
                updateSpaces(outRect, last)
            }

            (other != null) -> {
                updateSpaces(outRect, other)
            }
        }
    }

    /**
     * Overwrites all four sides of rect with the chosen space.
     */
    fun updateSpaces(rect: Rect, space: ItemSpace) {
        with(rect) {
            left = space.left
            right = space.right
            bottom = space.bottom
            top = space.top
        }
    }
}
