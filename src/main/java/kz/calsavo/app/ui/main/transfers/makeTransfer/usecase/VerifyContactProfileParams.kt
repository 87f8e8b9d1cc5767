/*
 * Input for the contact-profile check: a required phone number, plus an optional product type and
 * card holder name.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import kz.calsavo.app.entity.transfer.TransferProductType

data class VerifyContactProfileParams(
    val phoneNumber: String,
    val productType: TransferProductType? = null,
    val cardHolderName: String? = null
)
