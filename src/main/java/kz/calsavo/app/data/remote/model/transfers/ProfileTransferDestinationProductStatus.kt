/*
 * Status of a saved destination product, parcelled by constant name.
 */
package kz.calsavo.app.data.remote.model.transfers

enum class ProfileTransferDestinationProductStatus {
    NOT_ACTIVE,
    ACTIVE,
    REMOVED
}
