/*
 * Callback the services bottom sheet uses to return the services the user checked.
 */
package kz.calsavo.app.ui.main.service

interface ServicesDialogListener {
    fun onServiceResult(addedItems: List<ServiceItem>)
}
