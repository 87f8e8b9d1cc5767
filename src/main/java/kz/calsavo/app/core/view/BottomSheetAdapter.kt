package kz.calsavo.app.core.view

import android.content.Context
import kz.calsavo.app.core.extension.getDescriptionWithProductNameForMulticard
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.entity.payment.PaymentCardAccount
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.forte_ui_kit.MulticardData

fun TransferSourceDTO.toDTO() = TransferDTO(product, alias, profileId)
fun TransferDTO.toSourceDTO() = TransferSourceDTO(product, alias, profileId)
/**
 * Selected only when selectedProductId is non-empty and equals productId, so null or empty selects
 * nothing. The account itself is kept as data.
 */
fun ForteAccount.toMulticardData(context: Context?, selectedProductId: String?) : MulticardData {
    return MulticardData(
        value = balance.formatWithoutSign(),
        label = getDescriptionWithProductNameForMulticard(context),
        selected = !selectedProductId.isNullOrEmpty() && productId == selectedProductId,
        data = this
    )
}

/**
 * Same mapping as the ForteAccount version, applied to payment card accounts.
 */
fun PaymentCardAccount.toMulticardData(context: Context?, selectedProductId: String?) : MulticardData {
    return MulticardData(
        value = balance.formatWithoutSign(),
        label = getDescriptionWithProductNameForMulticard(context),
        selected = !selectedProductId.isNullOrEmpty() && productId == selectedProductId,
        data = this
    )
}
