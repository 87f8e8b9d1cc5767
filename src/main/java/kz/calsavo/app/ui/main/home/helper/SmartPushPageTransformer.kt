/*
 * Adjusts each ViewPager2 page as it scrolls: it slides the page against its offset, shrinks it
 * vertically and dims it through an overlay view. The page's adapter position comes from the
 * pager's inner RecyclerView and decides whether the first or last item gets an extra margin
 * shift. Alpha at the centre (0) is 0, reaching 0.2 at one page away.
 */
package kz.calsavo.app.ui.main.home.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kz.calsavo.app.databinding.ItemSmartPushBinding

class SmartPushPageTransformer(
    private val pager: ViewPager2,
    private val currentItemHorizontalMarginPx: Float,
    private val pageTranslationX: Float
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Relies on the RecyclerView being the pager's first child; any other view there makes
        // this cast throw.
        val recyclerView = pager.getChildAt(0) as RecyclerView
        val childPosition = recyclerView.getChildLayoutPosition(page)
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        // With an empty adapter this is -1, so no page counts as the last one.
        val lastItemIndex = itemCount - 1

        val isFirstItem = childPosition == 0
        val isLastItem = childPosition == lastItemIndex

        var currentPageTranslationOffset = 0f

        // Edge pages are shifted by the margin, unless the single page is both first and last
        if ((isFirstItem && isLastItem).not()) {
            currentPageTranslationOffset = when {
                isFirstItem -> currentItemHorizontalMarginPx * -1
                isLastItem -> currentItemHorizontalMarginPx
                else -> 0f
            }
        }

        // For example, position 1 with pageTranslationX 40 gives -40 plus any edge offset, pulling
        // the neighbour toward the centre.
        page.translationX = -pageTranslationX * position + currentPageTranslationOffset
        // Height drops linearly, to 0.9 at one page away and further beyond that.
        page.scaleY = 1f - 0.1f * abs(position)

        // Distance is capped at 1, so percent runs from 1 at the centre to 0 one page away or
        // more; position 0.5 gives 0.1.
        val alpha = calculateAlpha(
            zeroToOneAlpha = 0f,
            oneToInfinityAlpha = 0.2f,
            percent = 1f - abs(position).coerceAtMost(maximumValue = 1f)
        )

        ItemSmartPushBinding.bind(page).overlay.alpha = alpha
    }

    private fun calculateAlpha(zeroToOneAlpha: Float, oneToInfinityAlpha: Float, percent: Float) =
        oneToInfinityAlpha + (zeroToOneAlpha - oneToInfinityAlpha) * percent
}
