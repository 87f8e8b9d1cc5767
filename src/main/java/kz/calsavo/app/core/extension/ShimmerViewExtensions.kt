/*
 * Couples shimmer animation with visibility: show and hide also start or stop it, while the
 * IfVisible pair only touches layouts already VISIBLE.
 */
package kz.calsavo.app.core.extension

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.hideAndStopShimmer() {
    stopShimmer()
    hide()
}

fun ShimmerFrameLayout.showAndStartShimmer() {
    startShimmer()
    show()
}

fun ShimmerFrameLayout.startIfVisible() {
    if (visibility == View.VISIBLE) {
        startShimmer()
    }
}

fun ShimmerFrameLayout.stopIfVisible() {
    if (visibility == View.VISIBLE) {
        stopShimmer()
    }
}
