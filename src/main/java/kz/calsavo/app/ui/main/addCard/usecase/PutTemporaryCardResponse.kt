package kz.calsavo.app.ui.main.addCard.usecase

/**
 * The PCI server's answer to a card put aside for tokenisation: the identifier the token is then
 * executed for.
 */
data class PutTemporaryCardResponse(
    val identifier: String
)
