/*
 * A divider row in transfer details, carrying only its property type.
 */
package kz.calsavo.app.data.remote.model.transfers.details

data class TransferDetailsDividerProperty(
    override val transactionPropertyType: TransferDetailsPropertyType
) : TransferDetailsProperties()
