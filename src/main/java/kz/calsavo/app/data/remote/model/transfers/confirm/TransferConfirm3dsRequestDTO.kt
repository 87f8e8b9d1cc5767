package kz.calsavo.app.data.remote.model.transfers.confirm

/**
 * Request body naming a transfer together with its foreign-card cache identifier and temporary
 * Cres identifier.
 */
data class TransferConfirm3dsRequestDTO(
    val transferId: String,
    val foreignCardCacheIdentifier: String,
    val temporaryCresIdentifier: String)
