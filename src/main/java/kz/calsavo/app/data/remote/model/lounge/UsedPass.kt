package kz.calsavo.app.data.remote.model.lounge

/**
 * Only date, loungeName and maskedPan are copied into UsedPassesCardItem.
 */
data class UsedPass(
    val clientExtId: String,
    val date: String,
    val loungeId: String,
    val loungeName: String,
    val maskedPan: String
)
