/*
 * Pairs a user's card token order with the profile product it belongs to, kept together as one
 * response.
 */
package kz.calsavo.app.data.remote.model.transfers

import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.addCard.usecase.UserCardTokenOrder

data class CardTokenChallengeFlowResponse(
    val cardTokenOrder: UserCardTokenOrder,
    val profileProduct: ProfileProduct,
)
