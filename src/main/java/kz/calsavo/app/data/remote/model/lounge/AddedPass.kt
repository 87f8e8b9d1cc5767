package kz.calsavo.app.data.remote.model.lounge

data class AddedPass(
    val tranDate: String,
    val maximum: Int,
    val current: Int,
    val description: String,
)
