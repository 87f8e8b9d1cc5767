/*
 * Lists the operations that can lead to OTP entry, and findEntryPoint maps a stored ordinal back
 * to its constant.
 */
package kz.calsavo.app.ui.otp.helper

enum class OtpEntryPoint {
  LOGIN,
  MULTI_CARD_REORDER,
  CREDIT_PARTIAL_PAYMENT,
  DEPOSIT_RECHARGE,
  DEPOSIT_PARTIAL_WITHDRAW,
  DEBIT_CARD_REORDER,
  NEW_DEBIT_CARD_DELIVERY,
  NEW_DEBIT_CARD_SELF_DELIVERY,
  NEW_DEPOSIT,
  MAKE_TRANSFER_TO_CONTACT,
  MAKE_PAYMENT_FROM_TEMPLATE,
  CHANGE_SECRET_QUESTION,
  CHANGE_PASSWORD,
  CHANGE_PIN_CODE,
  MAKE_LOAN_REPAYMENT,
  MAKE_TRANSFER_FROM_TEMPLATE;

  companion object {
    fun findEntryPoint(ordinalIndex: Int?): OtpEntryPoint? {
      // Returns null for a null or out-of-range index, and reordering the constants changes which
      // value an ordinal maps to.
      return OtpEntryPoint.values().find { it.ordinal == ordinalIndex }
    }
  }
}
