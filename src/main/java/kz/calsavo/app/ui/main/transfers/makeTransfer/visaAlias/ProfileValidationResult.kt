/*
 * Pairs the contacts found by a profile check with a transfer-check flag.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import kz.calsavo.app.entity.transfer.TransferContact

data class ProfileValidationResult(val list: List<TransferContact>, val isCheckforTransfer: Boolean)
