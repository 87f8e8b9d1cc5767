/*
 * Lets a page ask its host to switch pages; the parent fragment opens the entry tab.
 */
package kz.calsavo.app.ui.activate

interface ChangePageListener {

    fun onChangePage()
}
