package kz.calsavo.app.jobs

import androidx.constraintlayout.motion.widget.MotionLayout
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest

/** The product's settings page on Home, reached as a person does: a finger drawn left across the product pager, then
 *  a wait while the pager settles on the page; if the pager stayed on the product (its swipe still locked while the
 *  product loaded, or the product bound again), the person swipes once more. */
fun JobTest.settingsPage() {
    repeat(3) {
        steps("swipe product_pager_constraint_layout left\nwait")
        if (host.activity.findViewById<MotionLayout>(R.id.product_pager_constraint_layout).progress == 1f) return
    }
}
