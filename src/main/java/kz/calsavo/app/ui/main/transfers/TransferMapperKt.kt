/*
 * Maps a transfer status DTO to the TransferStatus model by its status string. Only IN_PROGRESS,
 * DONE and FAILED are accepted, and any other value throws IllegalArgumentException.
 */
@file:JvmName("TransferMapperKt")

package kz.calsavo.app.ui.main.transfers

import kz.calsavo.app.ui.main.transfers.status.TransferStatus
import kz.calsavo.app.ui.main.transfers.status.TransferStatusDTO

private const val TRANSFER_STATUS_IN_PROGRESS = "IN_PROGRESS"

private const val TRANSFER_STATUS_DONE = "DONE"
private const val TRANSFER_STATUS_FAILED = "FAILED"

fun TransferStatusDTO.toModel(): TransferStatus {
    return when (status) {
        TRANSFER_STATUS_IN_PROGRESS -> TransferStatus.InProgress
        TRANSFER_STATUS_DONE -> TransferStatus.Done
        // A null error message becomes an empty string.
        TRANSFER_STATUS_FAILED -> TransferStatus.Failed(errorMessage.orEmpty())
        else -> throw IllegalArgumentException("Unable to map status $status to TransferStatus(DONE, FAILED, IN PROGRESS")
    }
}
