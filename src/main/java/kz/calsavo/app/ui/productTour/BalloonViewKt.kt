/*
 * Builds a BalloonView for this Context and configures it through block.
 */
@file:JvmName("BalloonViewKt")

package kz.calsavo.app.ui.productTour

import android.content.Context

fun Context.initBalloon(block: BalloonView.() -> Unit) {
  BalloonView(this).also(block)
}
