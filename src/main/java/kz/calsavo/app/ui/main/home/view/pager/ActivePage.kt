/*
 * Two-page pager position, Left at index 0 and Right at 1; the ! operator flips between them.
 */
package kz.calsavo.app.ui.main.home.view.pager

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ActivePage(val index: Int) : Parcelable {

    @Parcelize
    object Left : ActivePage(0) {
        override fun not(): Right = Right
    }

    @Parcelize
    object Right : ActivePage(1) {
        override fun not(): Left = Left
    }

    abstract operator fun not(): ActivePage
}
