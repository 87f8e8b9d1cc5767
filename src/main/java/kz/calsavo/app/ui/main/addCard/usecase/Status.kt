/*
 * Lists five states; ordinals follow declaration order, PREPARED 0 through REQUIRED_OTP_CONFIRM 4.
 */
package kz.calsavo.app.ui.main.addCard.usecase

enum class Status {
    PREPARED,
    SENT_TO_PURCHASE_REVERSE,
    DONE,
    DECLINED,
    REQUIRED_OTP_CONFIRM
}
