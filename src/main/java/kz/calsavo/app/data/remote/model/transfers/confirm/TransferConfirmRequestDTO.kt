/*
 * Confirmation request; foreignCardCacheIdentifier defaults to null, so callers may leave it out.
 */
package kz.calsavo.app.data.remote.model.transfers.confirm

data class TransferConfirmRequestDTO(
    val transferId: String,
    val securityMethod: String,
    val foreignCardCacheIdentifier: String? = null
)
