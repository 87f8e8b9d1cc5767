/*
 * Callback by which a pager product view learns which page is now active.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import kz.calsavo.app.ui.main.home.view.pager.ActivePage

interface MainProductStateObserver {
    fun onPageChanged(page: ActivePage)
}
