package kz.calsavo.app.data.remote.model.transfers.confirm

/**
 * Defaults let an instance be built without needForteKeyBanner, acsURL or cReq.
 */
data class TransferConfirmResponseDTO(
    val transferId: String,
    val amount: String,
    val canCreateTemplate: Boolean,
    val status: TransferStatus,
    val needForteKeyBanner: Boolean = false,
    val acsURL: String? = null,
    val cReq: String? = null
)
