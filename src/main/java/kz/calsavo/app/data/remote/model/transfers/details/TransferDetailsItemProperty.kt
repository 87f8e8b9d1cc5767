/*
 * One labelled value row of transfer details, with an optional logo and color.
 */
package kz.calsavo.app.data.remote.model.transfers.details

data class TransferDetailsItemProperty(
    override val transactionPropertyType: TransferDetailsPropertyType,
    val value: String,
    val title: String,
    val logo: String?,
    val color: String?
) : TransferDetailsProperties()
