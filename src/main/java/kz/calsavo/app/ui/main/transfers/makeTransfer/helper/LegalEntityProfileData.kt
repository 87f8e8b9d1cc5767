/*
 * Exposes the destination product of a saved legal-entity profile as ProfileData, reading it again
 * on every access.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import kz.calsavo.app.entity.transfer.SaveProfileProduct
import kz.calsavo.app.entity.transfer.TransferProduct

class LegalEntityProfileData(
    private val saveLegalEntityProfileProduct: SaveProfileProduct
) : ProfileData {

    override val product: TransferProduct
        get() = saveLegalEntityProfileProduct.profileDestinationProduct.destinationProduct
}
