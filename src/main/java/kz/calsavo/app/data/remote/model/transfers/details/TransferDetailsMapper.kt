/*
 * Converts a transfer details response into domain objects. The property list becomes an ordered
 * list of adapter items, and the repeat data becomes a RepeatTransfer chosen by a fixed priority.
 * The caller's transferType string decides the golden crown case; the DTO's own field is not used.
 */
package kz.calsavo.app.data.remote.model.transfers.details

import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.domain.transfers.entity.RepeatTransfer
import kz.calsavo.app.domain.transfers.entity.TransferDetails
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.ui.main.transfers.history.transfer.details.adapter.TransferDetailsItem

fun TransferDetailsResultDTO.toDomain(
    transferType: String
): TransferDetails {
    return TransferDetails(
        id = id,
        title = title,
        transactionProperties = transactionProperties.toDomain(),
        status = status,
        canGetCheck = canGetCheck,
        canCreateTemplate = canCreateTemplate,
        isPossibleToRepeatTransfer = isPossibleToRepeatTransfer,
        repeatTransfer = dataToRepeatTransfer.toDomain(transferType),
        templateName = templateName
    )
}

fun List<TransferDetailsProperties>.toDomain(): List<TransferDetailsItem> {
    // List order is kept; a property that is not a header, item or divider maps to null and is
    // dropped.
    return this.mapNotNull {
        when (it) {
            is TransferDetailsHeaderProperty -> TransferDetailsItem.Header(
                value = it.value
            )
            is TransferDetailsItemProperty -> TransferDetailsItem.Item(
                title = it.title,
                value = it.value,
                color = it.color,
                logo = it.logo
            )
            is TransferDetailsDividerProperty -> TransferDetailsItem.Divider
            else -> null
        }

    }
}


/**
 * A null input gives None. The branches are tried in order, so a DTO with
 * canMakeTransferFromTemplate set and a webViewInput present yields FromTemplate.
 */
fun DataToRepeatTransferDTO?.toDomain(transferType: String): RepeatTransfer {
    return if (this == null) {
        RepeatTransfer.None
    } else {
        if (canMakeTransferFromTemplate) {
            RepeatTransfer.FromTemplate(transferTemplateId!!)
        } else if (!webViewInput.isNull()) {
            RepeatTransfer.FromWebViewInputs(webViewInput!!)
        } else if (transferType == TransferType.GOLDEN_CROWN_TRANSFER.name) {
            // This case matches only when transferType equals the enum name string
            // "GOLDEN_CROWN_TRANSFER", and preparedInput is then expected to be a
            // GoldenCrownTransfer.
            RepeatTransfer.FromGoldenCrownInputs(
                preparedInput as PreparedInputToRepeat.GoldenCrownTransfer
            )
        } else {
            RepeatTransfer.FromInputs(
                preparedInput as PreparedInputToRepeat.Transfer
            )
        }
    }
}
