/*
 * Builds a CardInfoResponse from either a destination product or a wrapper that also carries a
 * PAN. Both paths take the name, bank and logo from the product, use an empty string when no
 * masked holder name exists, and keep the product itself.
 */
package kz.calsavo.app.data.remote.model.transfers

import kz.calsavo.app.core.extension.formatCardPan
import kz.calsavo.app.core.extension.getBankName
import kz.calsavo.app.core.extension.getFullCardNumber
import kz.calsavo.app.core.extension.getMaskedHolderName
import kz.calsavo.app.core.utils.StringUtils

/**
 * The PAN field takes getFullCardNumber's result unchanged, with no separate formatting step.
 */
fun ProfileTransferDestinationProductDTO.toCardInfoResponse(): CardInfoResponse {
    val fullCardNumber = this.product.getFullCardNumber()
    return CardInfoResponse(
        maskedCardPan = fullCardNumber,
        maskedName = this.product.getMaskedHolderName() ?: with(StringUtils) { String.empty() },
        bankName = this.product.getBankName(),
        logo = this.product.logo,
        transferProduct = this.product,
    )
}

/**
 * Any space in cardPan marks it as already formatted; a PAN with no spaces goes through
 * formatCardPan. The other values come from the nested profileProduct.product.
 */
fun PanProfileTransferDestinationProductDTO.toCardInfoResponse(): CardInfoResponse {
    return CardInfoResponse(
        // Keep an already formatted PAN as is
        maskedCardPan = if (this.cardPan.contains(" ")) this.cardPan else this.cardPan.formatCardPan(),
        maskedName = this.profileProduct.product.getMaskedHolderName() ?: with(StringUtils) { String.empty() },
        bankName = this.profileProduct.product.getBankName(),
        logo = this.profileProduct.product.logo,
        transferProduct = this.profileProduct.product,
    )
}
