/*
 * Holds the two temporary identifiers and the token order passed through a card-token challenge
 * step; none of them is optional.
 */
package kz.calsavo.app.data.remote.model.transfers

import kz.calsavo.app.ui.main.addCard.usecase.UserCardTokenOrder

data class CardTokenChallengeFlowParams(
    val temporaryCardIdentifier: String,
    val cardTokenOrder: UserCardTokenOrder,
    val temporaryCresIdentifier: String,
)
