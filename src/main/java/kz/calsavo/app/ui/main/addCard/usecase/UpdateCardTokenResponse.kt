/*
 * Pairs the updated UserCardToken with a ProfileProduct that, unlike ExecuteCardTokenResponse's,
 * is non-null.
 */
package kz.calsavo.app.ui.main.addCard.usecase

import kz.calsavo.app.entity.payment.ProfileProduct

data class UpdateCardTokenResponse(
    val cardToken: UserCardToken,
    val profileProduct: ProfileProduct
)
