/*
 * A header row in transfer details: a property type plus a text value.
 */
package kz.calsavo.app.data.remote.model.transfers.details

data class TransferDetailsHeaderProperty(
    override val transactionPropertyType: TransferDetailsPropertyType,
    val value: String,
) : TransferDetailsProperties()
