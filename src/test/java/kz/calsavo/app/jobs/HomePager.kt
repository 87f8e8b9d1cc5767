package kz.calsavo.app.jobs

import kz.calsavo.app.host.JobTest

/** The product's settings page on Home, reached as a person does: a finger drawn left across the product pager, then
 *  a wait while the pager settles on the page (it moves on after the finger lifts). */
fun JobTest.settingsPage() = steps("swipe product_pager_constraint_layout left\nwait")
