/*
 * Base for transfer detail rows; each subtype reports its type.
 */
package kz.calsavo.app.data.remote.model.transfers.details

sealed class TransferDetailsProperties {
    abstract val transactionPropertyType: TransferDetailsPropertyType
}
