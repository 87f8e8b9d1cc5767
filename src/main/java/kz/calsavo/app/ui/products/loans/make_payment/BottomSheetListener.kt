/*
 * Receives the product picked in a sheet along with the sheet's tag.
 */
package kz.calsavo.app.ui.products.loans.make_payment

import kz.calsavo.app.entity.transfer.TransferDTO

interface BottomSheetListener {
    fun onResultBottomSheet(product: TransferDTO, tag: String?)
}
