/*
 * Describes prefilled input for repeating a transfer as a sealed hierarchy, so a `when` over it
 * can branch on the variant. Transfer carries a source product and destination.
 * GoldenCrownTransfer carries location and recipient details.
 */
package kz.calsavo.app.data.remote.model.transfers.details

import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProductType

sealed class PreparedInputToRepeat {
    /**
     * Each variant must supply its transfer type, so callers can read it without checking the
     * subclass.
     */
    abstract val transferType: TransferType

    /**
     * sourceProductDetailedType is typed Any?, so any reader has to cast it before use.
     */
    data class Transfer(
        override val transferType: TransferType,
        val sourceProductId: String,
        val sourceProductType: TransferProductType,
        val sourceCardAccountIban: String?,
        val sourceProductDetailedType: Any?,
        val amount: Double,
        val currency: Currency,
        val destination: TransferDTO,
    ): PreparedInputToRepeat()

    /**
     * The recipient is identified by name, phone and kbe code plus country and city; the middle
     * name is the only nullable field.
     */
    data class GoldenCrownTransfer(
        override val transferType: TransferType,
        val countryCode: String,
        val countryName: String,
        val cityId: Int,
        val cityName: String,
        val recipientLastName: String,
        val recipientFirstName: String,
        val recipientMiddleName: String?,
        val recipientPhone: String,
        val recipientKbe: Int,
    ): PreparedInputToRepeat()
}
