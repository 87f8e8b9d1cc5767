package kz.calsavo.app.ui.main.transfers.templates

import kz.calsavo.app.entity.transfer.TransferTemplate

/**
 * Implemented by the parent fragment of [FavoriteTransferEditBottomSheet]; each callback follows
 * the sheet's dismissal.
 */
interface FavoriteTransferEditListener {
    fun onEditClicked(template: TransferTemplate)
    fun onDeleteClicked(template: TransferTemplate)
}
