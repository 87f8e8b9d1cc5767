/*
 * Models a saved transfer template as one of two variants that share an id, a name and a transfer
 * type. Each variant gets its Parcelable code from @Parcelize, so templates can travel through
 * Android bundles and be handled by matching on the variant.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.data.remote.model.transfers.goldenCrown.GoldenCrownRecipientDTO
import kz.calsavo.app.domain.transfers.history.TransferType

sealed class TransferTemplate : Parcelable {
    abstract val id: String
    abstract val name: String
    abstract val transferType: TransferType

    /**
     * Holds the source and destination DTOs plus regular-transfer data. The legal account info
     * defaults to null when not given.
     */
    @Parcelize
    data class Common(
        override val id: String,
        override val name: String,
        override val transferType: TransferType,
        val source: TransferTemplateSourceDTO,
        val destination: TransferDTO,

        val destinationLegalAccountAdditionalInfo: String? = null,
        val regularTransferActualCount: Int,
        val canCreateRegularTemplate: Boolean
    ) : TransferTemplate()

    /**
     * Stores the recipient DTO with both a code or id and a display name for country and city.
     */
    @Parcelize
    data class GoldenCrown(
        override val id: String,
        override val name: String,
        override val transferType: TransferType,

        val recipient: GoldenCrownRecipientDTO,
        val countryCode: String,
        val cityId: String,
        val countryName: String,
        val cityName: String
    ) : TransferTemplate()
}
