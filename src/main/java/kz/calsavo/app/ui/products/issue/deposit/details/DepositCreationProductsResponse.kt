/*
 * Holds both results of the deposit-creation products request: the source transfer products and
 * the account destinations.
 */
package kz.calsavo.app.ui.products.issue.deposit.details

import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferDestinationsResponse

data class DepositCreationProductsResponse(
    val sources: List<TransferDTO>,
    val destinationsResponse: TransferDestinationsResponse
)
