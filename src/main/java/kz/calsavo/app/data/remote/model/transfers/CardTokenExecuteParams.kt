/*
 * Carries a temporary card identifier as the only parameter for executing a card token.
 */
package kz.calsavo.app.data.remote.model.transfers

data class CardTokenExecuteParams(
    val temporaryCardIdentifier: String,
)
