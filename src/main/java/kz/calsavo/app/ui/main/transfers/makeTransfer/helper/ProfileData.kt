/*
 * Exposes the optional transfer product tied to a profile.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import kz.calsavo.app.entity.transfer.TransferProduct

interface ProfileData {
    val product: TransferProduct?
}
