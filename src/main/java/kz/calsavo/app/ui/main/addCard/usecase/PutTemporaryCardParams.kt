package kz.calsavo.app.ui.main.addCard.usecase

/**
 * pan and cvv are Strings, so a leading zero is kept; the expiry month and year are Ints.
 */
data class PutTemporaryCardParams(
    val pan: String,
    val cvv: String,
    val nameOnCard: String,
    val expirationMonth: Int,
    val expirationYear: Int
)
