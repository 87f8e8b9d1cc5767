package kz.calsavo.app.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.constraintlayout.motion.widget.MotionLayout
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest

/**
 * The home pager's move to the product's settings page: the host draws no frames, so the pager's transition is run
 * and the window drawn here as a swipe would.
 */
fun JobTest.settingsPage() {
    val pager = host.activity.findViewById<MotionLayout>(R.id.product_pager_constraint_layout)
    pager.layoutParams.height = 1
    pager.requestLayout()
    steps("wait")
    val root = host.activity.window.decorView
    val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
    pager.transitionToEnd()
    steps("wait")
    root.draw(canvas)
    steps("wait")
    Thread.sleep(500)
    root.draw(canvas)
    steps("wait")
}
