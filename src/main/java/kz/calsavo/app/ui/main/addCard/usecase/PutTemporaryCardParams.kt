package kz.calsavo.app.ui.main.addCard.usecase

/**
 * pan is a String, but cvv and expiry are Ints and keep no leading zeros.
 */
data class PutTemporaryCardParams(
    val pan: String,
    val cvv: Int,
    val nameOnCard: String,
    val expirationMonth: Int,
    val expirationYear: Int
)
