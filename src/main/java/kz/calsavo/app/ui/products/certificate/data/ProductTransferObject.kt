/*
 * Wraps a product in a parcelable Product subclass. It adds the last four digits, a display
 * balance that defaults to "0 ₸", a selection flag, and whether the product is a card.
 */
package kz.calsavo.app.ui.products.certificate.data

import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.Capability
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.Product

@Parcelize
data class ProductTransferObject(
    override val productId: String,
    override var productTitle: String?,
    override var cardLayout: CardLayout?,
    override var capability: Capability?,
    override var balanceIsVisibleOnMain: Boolean,
    var cardNumber: String? = null,
    var balance: String = "0 ₸",
    var selected: Boolean = false,
    val product: Product,
    val isCard: Boolean,
) : Product() {

    /**
     * Prints only the id, title, selection and card flag, and leaves out the nested product and
     * balance.
     */
    override fun toString(): String =
        "ProductTransferObject(productId='$productId', productTitle=$productTitle, selected=$selected, isCard=$isCard)"
}
