/*
 * Confirmation result for an SMP transfer, made Parcelable by @Parcelize so it can be passed
 * through Android Bundles.
 */
package kz.calsavo.app.data.remote.model.transfers.smp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.domain.transfers.smp.TransferStatus

@Parcelize
data class ConfirmSmpTransferResponseDTO(
    val smpTransferId: String,
    val canCreateTemplate: Boolean,
    val status: TransferStatus
) : Parcelable
