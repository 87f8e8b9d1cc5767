/*
 * Outcome of a transfer: in progress, done, or failed with a message. It is Parcelable, so it can
 * travel in a Bundle.
 */
package kz.calsavo.app.ui.main.transfers.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TransferStatus : Parcelable {

    @Parcelize
    object InProgress : TransferStatus()

    @Parcelize
    object Done : TransferStatus()

    @Parcelize
    data class Failed(
        val message: String
    ) : TransferStatus()
}
