/*
 * Adds ViewPager2 helpers for a looping carousel and its page styling. The three infinite helpers
 * share one index scheme in which the real item index is position minus 2 whenever the adapter has
 * more than one item. onInfinitePageChange silently jumps from positions 1 and count-2 to their
 * counterparts, and onInfinitePageSelected and getCurrentItemForInfinite report indices shifted by
 * 2. The spacing decoration and the page transformer are independent of that scheme.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

fun ViewPager2.onInfinitePageChange() {
  this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
      super.onPageScrollStateChanged(state)

      if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_DRAGGING) {
        val realItemCount = adapter?.itemCount ?: return

        // Example with 7 items: once position 1 is reached, the pager jumps to 4 (7-3); reaching 5
        // (7-2) jumps to 2. Passing false skips the animation, so the jump is invisible.
        if (currentItem == 1) {
          setCurrentItem(realItemCount - 3, false)
        }

        if (currentItem == realItemCount - 2) {
          setCurrentItem(2, false)
        }
      }
    }
  })
}

fun ViewPager2.onInfinitePageSelected(onSelected: (Int) -> Unit) {
  registerOnPageChangeCallback(
    object : ViewPager2.OnPageChangeCallback() {
      var currentPos = 0
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val count = adapter?.itemCount ?: return

        // Positions 0, 1 and count-2 are ignored, as is a repeat of the last reported position.
        // With 7 items, selecting 3 reports 1. A single-item adapter reports its position
        // unchanged.
        if ((position > 1) && position != (count - 2) && currentPos != position) {
          onSelected(position - 2)
          currentPos = position
        } else if (count == 1) {
          onSelected(position)
        }
      }
    }
  )
}

fun ViewPager2.getCurrentItemForInfinite(): Int {
  // Throws when the pager has no adapter, so it may only be called after an adapter is set.
  val size = adapter?.itemCount!!

  val position = currentItem
  return if (size > 1) {
    position - 2
  } else {
    position
  }
}

fun ViewPager2.horizontalSpaceDecoration(margin: Int) {
  addItemDecoration(object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      // Every page gets the same margin on both sides, so adjacent pages are 2 × margin apart.
      outRect.left = margin
      outRect.right = margin
    }
  })
}

/**
 * Example with margin 20, offset 0: the next page (position 1) shifts by -40 px, scales to 0.9 and
 * turns 15° about Y. The previous page (position -1) also scales to 0.9 but pivots on its right
 * edge, so each neighbour shrinks toward the current page.
 */
fun ViewPager2.carouselPageTransformer(margin: Int, offset: Int = 0) {
  setPageTransformer { page, position ->
    val offsetPx = (margin - offset) * 2
    val myOffset = position * -offsetPx
    val zoom = 0.1f
    page.scaleX = if (position < 0f) {
      1f + (position * zoom)
    } else {
      (1f - (position * zoom)).absoluteValue
    }
    page.scaleY = page.scaleX
    page.translationX = myOffset
    page.pivotX = if (position < 0f) page.width.toFloat() else 0f
    page.pivotY = page.height * 0.5f
    page.rotationY = position * 15f
  }
}
