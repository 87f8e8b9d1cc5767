/*
 * Holds whether credit is available, two optional detail strings and a cash-credit flag.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

data class CardCreditModel(
    val isCreditAvailable: Boolean,
    val firstDetails: String?,
    val secondDetails: String?,
    val isCashCredit: Boolean
)
