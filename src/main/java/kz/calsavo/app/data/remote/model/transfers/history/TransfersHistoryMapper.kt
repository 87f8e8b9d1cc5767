/*
 * Converts transfer history responses into domain objects. The public extension on the response
 * maps every item in order through the private item mapper and copies the total unchanged. Each
 * item's nested status object is flattened into separate title, logo and color fields, and its
 * type string is matched exactly against fixed constants.
 */
package kz.calsavo.app.data.remote.model.transfers.history

import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.domain.transfers.history.TransfersHistory
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem

object TransfersHistoryMapper {
    /**
     * These values are compared with exact, case-sensitive string equality in mapTransferType.
     */
    private const val TRANSFER_TYPE_EMERGENCY_CASH_TRANSFER = "EMERGENCY_CASH_TRANSFER"
    private const val TRANSFER_TYPE_SMP_TRANSFER = "SMP_TRANSFER"
    private const val TRANSFER_TYPE_FORTE_PAY_TRANSFER = "FORTE_PAY_TRANSFER"
    private const val TRANSFER_TYPE_GOLDEN_CROWN_TRANSFER = "GOLDEN_CROWN_TRANSFER"
    private const val TRANSFER_TYPE_TRANSFER = "TRANSFER"

    fun TransfersHistoryResponseDTO.toDomain() = TransfersHistory(
        historyItems = this.historyItems.map { it.toDomain() },
        total = total
    )

    private fun TransfersHistoryItemResponseDTO.toDomain() = TransfersHistoryItem(
        transferId = transferId,
        transferType = mapTransferType(transferType),
        destinationName = destinationName,
        destinationLogo = destinationLogo,
        amount = amount,
        createdAt = createdAt,
        bank = bank,
        statusTitle = statusProperty.title,
        statusLogo = statusProperty.logo,
        statusColor = statusProperty.color
    )

    /**
     * Any type string outside the five constants, such as "transfer" in lower case, throws here,
     * so one unknown item makes the whole history mapping fail.
     */
    private fun mapTransferType(transferType: String): TransferType = when (transferType) {
        TRANSFER_TYPE_EMERGENCY_CASH_TRANSFER -> TransferType.EMERGENCY_CASH_TRANSFER
        TRANSFER_TYPE_SMP_TRANSFER -> TransferType.SMP_TRANSFER
        TRANSFER_TYPE_FORTE_PAY_TRANSFER -> TransferType.FORTE_PAY_TRANSFER
        TRANSFER_TYPE_GOLDEN_CROWN_TRANSFER -> TransferType.GOLDEN_CROWN_TRANSFER
        TRANSFER_TYPE_TRANSFER -> TransferType.TRANSFER
        else -> throw IllegalStateException("Unknown Transfer type")
    }
}
