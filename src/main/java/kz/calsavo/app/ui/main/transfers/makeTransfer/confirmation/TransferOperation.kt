/*
 * Three operation kinds, made Parcelable so a value can go into a Bundle.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TransferOperation : Parcelable {
    DEPOSIT_PARTIAL_WITHDRAWAL,
    DEPOSIT_RECHARGE,
    TRANSFER,
    ;
}
