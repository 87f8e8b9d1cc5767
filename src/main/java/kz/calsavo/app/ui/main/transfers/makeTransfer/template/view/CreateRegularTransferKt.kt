/*
 * Maps a CreateRegularTransfer to two request bodies, CreateRegularTransferPost and
 * RegularTransferTemplateSettingsDTO. Both format startDate with DateUtils.formatToISO. Both take
 * the product id, type name, detailed type and card account IBAN from the source TransferProduct.
 * They differ in how the deadline and amount are encoded.
 */
@file:JvmName("CreateRegularTransferKt")

package kz.calsavo.app.ui.main.transfers.makeTransfer.template.view

import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.remote.model.transfers.template.RegularTransferTemplateSettingsDTO
import kz.calsavo.app.entity.payment.DeadlineType

/**
 * deadlineType is collapsed, so ONCE gives "ONCE" and any other value gives "AFTER_COUNT".
 * deadlineAfterDate is not sent in this body.
 */
fun CreateRegularTransfer.toPost(): CreateRegularTransferPost {
    return CreateRegularTransferPost(
        startDate = DateUtils.formatToISO(startDate),
        deadlineType = if (deadlineType == DeadlineType.ONCE) "ONCE" else "AFTER_COUNT",
        amount = amount,
        currency = currency,
        deadlineAfterCount = deadlineAfterCount,
        sourceProductId = source.productId,
        sourceProductType = source.productType.name,
        sourceProductDetailedType = source.getDetailedType(),
        sourceCardAccountIban = source.getCardAccountIban()
    )
}
/**
 * The enum name is sent unchanged and amount is widened to Double, so 500 becomes 500.0. A null
 * deadlineAfterDate becomes an empty string, and comment is always empty.
 */
fun CreateRegularTransfer.toPostV2() : RegularTransferTemplateSettingsDTO {
    return RegularTransferTemplateSettingsDTO(
        startDate = DateUtils.formatToISO(startDate),
        deadlineType = deadlineType.name,
        amount = amount.toDouble(),
        currency = currency,
        deadlineAfterCount = deadlineAfterCount,
        sourceProductId = source.productId,
        sourceProductType = source.productType.name,
        sourceProductDetailedType = source.getDetailedType(),
        sourceCardAccountIban = source.getCardAccountIban(),
        deadlineAfterDate = deadlineAfterDate?.let { DateUtils.formatToISO(it) } ?: "",
        comment = ""
    )
}
