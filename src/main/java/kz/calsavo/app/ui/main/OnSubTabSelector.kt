/*
 * BottomNavigationAdapter calls this on a tab fragment shortly after reshowing it.
 */
package kz.calsavo.app.ui.main

interface OnSubTabSelector {
    fun onSelectSubTab(key: Int, shouldRefresh: Boolean, shouldReInit: Boolean)
}
