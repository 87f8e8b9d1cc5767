package kz.calsavo.app.ui.main.home.helper

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the same horizontal margin on both sides of every page of a pager.
 */
class HorizontalMarginItemDecoration(
    context: Context,
    @DimenRes horizontalMarginRes: Int
) : RecyclerView.ItemDecoration() {

    private val horizontalMarginPx = context.resources.getDimension(horizontalMarginRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalMarginPx
        outRect.left = horizontalMarginPx
    }
}
