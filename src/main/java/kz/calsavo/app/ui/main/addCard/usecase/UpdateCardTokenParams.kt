package kz.calsavo.app.ui.main.addCard.usecase

/**
 * A linked card token to rename: its id and the new title.
 */
data class UpdateCardTokenParams(
    val id: String,
    val title: String
)
