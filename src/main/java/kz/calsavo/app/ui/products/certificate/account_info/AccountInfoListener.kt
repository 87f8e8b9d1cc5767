/*
 * Callback through which AccountInfoAdapter reports a tapped product row.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import kz.calsavo.app.ui.products.certificate.data.ProductTransferObject

interface AccountInfoListener {
    fun onProductClick(transferObject: ProductTransferObject)
}
