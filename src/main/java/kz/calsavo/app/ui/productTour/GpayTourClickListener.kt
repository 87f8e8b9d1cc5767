/*
 * Callbacks through which the tour hands card adding and page swiping to its host.
 */
package kz.calsavo.app.ui.productTour

interface GpayTourClickListener {
    fun onAddGpayClick(isPinSet: Boolean)
    fun onSwipePage()
}
