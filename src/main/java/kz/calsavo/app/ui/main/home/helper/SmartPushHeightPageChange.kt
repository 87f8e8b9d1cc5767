package kz.calsavo.app.ui.main.home.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Fits the smart push pager's height to the selected push, plus the page indicator below it, so
 * pushes of different lengths neither clip nor leave a gap.
 */
class SmartPushHeightPageChange(
    private val pager: ViewPager2,
    private val indicatorHeightDp: Int
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The page may not be laid out yet when it becomes selected.
        pager.post { updateHeight(position) }
    }

    private fun updateHeight(position: Int) {
        val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
        val page = recyclerView.layoutManager?.findViewByPosition(position) ?: return
        page.measure(
            View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = page.measuredHeight + (indicatorHeightDp * pager.resources.displayMetrics.density).toInt()
        val params = pager.layoutParams
        if (params.height != height) {
            params.height = height
            pager.layoutParams = params
        }
    }
}
