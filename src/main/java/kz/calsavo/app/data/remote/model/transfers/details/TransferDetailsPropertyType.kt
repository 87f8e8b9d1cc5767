/*
 * The kinds of row a transfer details response can contain.
 */
package kz.calsavo.app.data.remote.model.transfers.details

enum class TransferDetailsPropertyType {
    ITEM, HEADER, DIVIDER
}
