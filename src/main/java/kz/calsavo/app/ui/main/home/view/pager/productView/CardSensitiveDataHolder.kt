/*
 * A card view that requests the PAN or CVV by product id, then receives values or loading states.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

interface CardSensitiveDataHolder {
    var onPanRequestListener: ((productId: String) -> Unit)?
    var onCvvRequestListener: ((productId: String) -> Unit)?

    fun setCardPan(value: String?)
    fun setCardPanLoading()
    fun setCvv(value: String?)
    fun setCvvLoading()
}
