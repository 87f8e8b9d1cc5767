package kz.calsavo.app.data.remote.model.lounge

data class PremierLoungeResponse(
    val maximum: String,
    val current: String,
    val available: String,
    val expDate: String
)
