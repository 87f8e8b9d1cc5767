/*
 * Holds an executed card token order, an optional profile product, and optional acsURL and cReq
 * strings.
 */
package kz.calsavo.app.ui.main.addCard.usecase

import kz.calsavo.app.entity.payment.ProfileProduct

data class ExecuteCardTokenResponse(
    val cardTokenOrder: UserCardTokenOrder,
    val profileProduct: ProfileProduct?,
    val acsURL: String?,
    val cReq: String?
)
