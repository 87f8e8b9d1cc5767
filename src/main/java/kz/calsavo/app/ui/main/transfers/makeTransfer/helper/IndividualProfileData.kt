/*
 * Exposes the destination product of a saved individual profile as ProfileData, reading it through
 * the profile on each access.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import kz.calsavo.app.entity.transfer.SaveProfileProduct
import kz.calsavo.app.entity.transfer.TransferProduct

class IndividualProfileData(
    private val saveIndividualProfileProduct: SaveProfileProduct
) : ProfileData {

    override val product: TransferProduct
        get() = saveIndividualProfileProduct.profileDestinationProduct.destinationProduct
}
