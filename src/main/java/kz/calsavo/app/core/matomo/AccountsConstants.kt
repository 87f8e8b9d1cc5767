/*
 * Holds compile-time string constants in three nested groups: Screen, Event and Action. Screen
 * values are slash-separated paths built with string templates from shorter constants, so every
 * one of them starts with "account" and a deeper screen extends its parent's path. Event and
 * Action values are single tokens with no slashes. Because each is a const val, the compiler
 * inlines the value into the code that uses it, so changing one needs those callers recompiled,
 * and any stored or reported data keyed by the old string will no longer match. None of the
 * objects holds state or runs code; they only group names.
 */
package kz.calsavo.app.core.matomo

object AccountsConstants {

  /**
   * Each value here is fixed when compiled. A template such as "$ACCOUNT/card" is allowed in a
   * const val only because it refers to other const strings.
   */
  object Screen {
    /**
     * Root segment for every path below; renaming it changes the prefix of all Screen values at
     * once.
     */
    const val ACCOUNT = "account"

    const val ACCOUNT_CURRENT_ACCOUNT = "$ACCOUNT/myAccount"
    const val ACCOUNT_CURRENT_ACCOUNT_DETAILS = "$ACCOUNT_CURRENT_ACCOUNT/details"
    const val ACCOUNT_CURRENT_ACCOUNT_FAB = "$ACCOUNT_CURRENT_ACCOUNT/fab"
    const val ACCOUNT_CURRENT_ACCOUNT_SETTINGS = "$ACCOUNT_CURRENT_ACCOUNT/settings"
    /**
     * Spells out /settings/details on ACCOUNT_CURRENT_ACCOUNT instead of building on
     * ACCOUNT_CURRENT_ACCOUNT_SETTINGS. It resolves to the same
     * "account/myAccount/settings/details" today, but a change to the settings constant would not
     * reach this one.
     */
    const val ACCOUNT_CURRENT_ACCOUNT_SETTINGS_DETAILS = "$ACCOUNT_CURRENT_ACCOUNT/settings/details"

    /**
     * Resolves to "account/myAccount/transactionDetails"; the path segment is myAccount, whatever
     * the constant names say.
     */
    const val ACCOUNT_CURRENT_ACCOUNT_TRANSACTION_DETAILS =
      "$ACCOUNT_CURRENT_ACCOUNT/transactionDetails"

    /**
     * Credit branch; every constant down to the card group extends "account/credit".
     */
    const val ACCOUNT_CREDIT = "$ACCOUNT/credit"
    const val ACCOUNT_CREDIT_FAB = "$ACCOUNT_CREDIT/fab"
    const val ACCOUNT_CREDIT_DETAILS = "$ACCOUNT_CREDIT/details"
    const val ACCOUNT_CREDIT_SETTINGS = "$ACCOUNT_CREDIT/settings"
    const val ACCOUNT_CREDIT_SETTINGS_DETAILS = "$ACCOUNT_CREDIT/settings/details"

    /**
     * Repayment-date screens hard-code the settings segment, giving
     * "account/credit/settings/repaymentDate" and, one level deeper, ".../repaymentDate/accepted".
     */
    const val ACCOUNT_CREDIT_SETTINGS_REPAYMENT_DATE = "$ACCOUNT_CREDIT/settings/repaymentDate"

    const val ACCOUNT_CREDIT_SETTINGS_REPAYMENT_DATE_ACCEPTED = "$ACCOUNT_CREDIT/settings/repaymentDate/accepted"

    /**
     * The entry screen and its done and failed outcomes share one prefix, so the last segment
     * alone tells them apart, e.g. "account/credit/settings/partialPayment/failed".
     */
    const val ACCOUNT_CREDIT_SETTINGS_PARTIAL_PAYMENT = "$ACCOUNT_CREDIT/settings/partialPayment"
    const val ACCOUNT_CREDIT_SETTINGS_PARTIAL_PAYMENT_DONE = "$ACCOUNT_CREDIT/settings/partialPayment/done"
    const val ACCOUNT_CREDIT_SETTINGS_PARTIAL_PAYMENT_FAILED = "$ACCOUNT_CREDIT/settings/partialPayment/failed"

    const val ACCOUNT_CARD = "$ACCOUNT/card"
    const val ACCOUNT_CARD_DETAILS = "$ACCOUNT_CARD/details"
    const val ACCOUNT_CARD_FAB = "$ACCOUNT_CARD/fab"
    /**
     * Each level appends one segment to the constant before it: FAB gives "account/card/fab", and
     * this one gives "account/card/fab/new".
     */
    const val ACCOUNT_CARD_FAB_NEW = "$ACCOUNT_CARD_FAB/new"
    const val ACCOUNT_CARD_FAB_NEW_DESCRIPTION = "$ACCOUNT_CARD_FAB_NEW/description"
    const val ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD = "$ACCOUNT_CARD_FAB_NEW/deliveryMethod"

    const val ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD_SELF_DELIVERY =
      "$ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD/selfDelivery"
    const val ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD_SELF_DELIVERY_DONE =
      "$ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD_SELF_DELIVERY/done"

    const val ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD_SHIPPING =
      "$ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD/shipping"
    /**
     * Fully resolved: "account/card/fab/new/deliveryMethod/shipping/done", six segments below the
     * root.
     */
    const val ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD_SHIPPING_DONE =
      "$ACCOUNT_CARD_FAB_NEW_DELIVERY_METHOD_SHIPPING/done"
    const val ACCOUNT_CARD_TRANSACTION_DETAILS = "$ACCOUNT_CARD/transactionDetails"

    /**
     * Saving-account branch, rooted at "account/savingAccount".
     */
    const val ACCOUNT_SAVING_ACCOUNT = "$ACCOUNT/savingAccount"
    const val ACCOUNT_SAVING_ACCOUNT_DETAILS = "$ACCOUNT_SAVING_ACCOUNT/details"
    const val ACCOUNT_SAVING_ACCOUNT_FAB = "$ACCOUNT_SAVING_ACCOUNT/fab"
    const val ACCOUNT_SAVING_ACCOUNT_FAB_NEW = "$ACCOUNT_SAVING_ACCOUNT_FAB/new"

    /**
     * Opened and description are siblings under the same ".../fab/new" parent, not nested in each
     * other.
     */
    const val ACCOUNT_SAVING_ACCOUNT_FAB_NEW_OPENED = "$ACCOUNT_SAVING_ACCOUNT_FAB_NEW/opened"

    const val ACCOUNT_SAVING_ACCOUNT_FAB_NEW_DESCRIPTION =
      "$ACCOUNT_SAVING_ACCOUNT_FAB_NEW/description"

    const val ACCOUNT_SAVING_ACCOUNT_SETTINGS = "$ACCOUNT_SAVING_ACCOUNT/settings"
    const val ACCOUNT_SAVING_ACCOUNT_SETTINGS_DETAILS =
      "$ACCOUNT_SAVING_ACCOUNT/settings/details"

    /**
     * Hard-codes /settings on the saving-account root instead of using
     * ACCOUNT_SAVING_ACCOUNT_SETTINGS; its done child then builds on this constant.
     */
    const val ACCOUNT_SAVING_ACCOUNT_SETTINGS_PARTIAL_WITHDRAWAL =
      "$ACCOUNT_SAVING_ACCOUNT/settings/partialWithdrawal"

    const val ACCOUNT_SAVING_ACCOUNT_SETTINGS_PARTIAL_WITHDRAWAL_DONE =
      "$ACCOUNT_SAVING_ACCOUNT_SETTINGS_PARTIAL_WITHDRAWAL/done"

    const val ACCOUNT_SAVING_ACCOUNT_SETTINGS_RECHARGE =
      "$ACCOUNT_SAVING_ACCOUNT/settings/recharge"

    const val ACCOUNT_SAVING_ACCOUNT_SETTINGS_RECHARGE_DONE =
      "$ACCOUNT_SAVING_ACCOUNT_SETTINGS_RECHARGE/done"

    const val ACCOUNT_CARD_SETTINGS = "$ACCOUNT_CARD/settings"
    const val ACCOUNT_CARD_SETTINGS_DETAILS = "$ACCOUNT_CARD_SETTINGS/details"

    /**
     * Built from the bare root with the rest written out, giving
     * "account/card/settings/PIN/changed", so edits to ACCOUNT_CARD or ACCOUNT_CARD_SETTINGS do
     * not reach the PIN paths.
     */
    const val ACCOUNT_CARD_SETTINGS_PIN_CHANGED = "$ACCOUNT/card/settings/PIN/changed"
    const val ACCOUNT_CARD_SETTINGS_PIN_NOT_MATCH = "$ACCOUNT/card/settings/PIN/notMatch"

    /**
     * Limits screen with two outcomes: "/done" after a save and "/invalidValue" for rejected
     * input.
     */
    const val ACCOUNT_CARD_SETTINGS_LIMITS = "$ACCOUNT_CARD_SETTINGS/limits"
    const val ACCOUNT_CARD_SETTINGS_LIMITS_DONE = "$ACCOUNT_CARD_SETTINGS_LIMITS/done"
    const val ACCOUNT_CARD_SETTINGS_LIMITS_INVALID_VALUE = "$ACCOUNT_CARD_SETTINGS_LIMITS/invalidValue"

    const val ACCOUNT_CARD_SETTINGS_REORDER = "$ACCOUNT_CARD_SETTINGS/reorder"
    const val ACCOUNT_CARD_SETTINGS_REORDER_DONE = "$ACCOUNT_CARD_SETTINGS_REORDER/done"
    /**
     * Card-account path with no child screens defined here.
     */
    const val ACCOUNT_CARD_ACCOUNT = "$ACCOUNT/cardAccount"

    const val ACCOUNT_VIRTUAL_CARD = "$ACCOUNT/virtualCard"
    const val ACCOUNT_VIRTUAL_CARD_DETAILS = "$ACCOUNT_VIRTUAL_CARD/details"
    const val ACCOUNT_VIRTUAL_CARD_TRANSACTION_DETAILS = "$ACCOUNT_VIRTUAL_CARD/transactionDetails"
    const val ACCOUNT_VIRTUAL_CARD_FAB = "$ACCOUNT_VIRTUAL_CARD/fab"
    const val ACCOUNT_VIRTUAL_CARD_SETTINGS = "$ACCOUNT_VIRTUAL_CARD/settings"
    const val ACCOUNT_VIRTUAL_CARD_SETTINGS_DETAILS = "$ACCOUNT_VIRTUAL_CARD_SETTINGS/details"

    const val ACCOUNT_VIRTUAL_CARD_SETTINGS_LIMITS = "$ACCOUNT_VIRTUAL_CARD_SETTINGS/limits"
    /**
     * Written as settings plus "/limits/done" instead of building on
     * ACCOUNT_VIRTUAL_CARD_SETTINGS_LIMITS; it resolves to the same
     * "account/virtualCard/settings/limits/done".
     */
    const val ACCOUNT_VIRTUAL_CARD_SETTINGS_LIMITS_DONE =
      "$ACCOUNT_VIRTUAL_CARD_SETTINGS/limits/done"
    const val ACCOUNT_VIRTUAL_CARD_SETTINGS_LIMITS_INVALID_VALUE =
      "$ACCOUNT_VIRTUAL_CARD_SETTINGS/limits/invalidValue"

    const val ACCOUNT_CREDIT_CARD = "$ACCOUNT/creditCard"
    const val ACCOUNT_CREDIT_CARD_DETAILS = "$ACCOUNT_CREDIT_CARD/details"
    /**
     * PIN outcomes for the credit card sit directly under the card root,
     * "account/creditCard/PIN/changed", while the plain card keeps them under settings.
     */
    const val ACCOUNT_CREDIT_CARD_PIN_CHANGED = "$ACCOUNT/creditCard/PIN/changed"
    const val ACCOUNT_CREDIT_CARD_PIN_NOT_MATCH = "$ACCOUNT/creditCard/PIN/notMatch"
    const val ACCOUNT_CREDIT_CARD_FAB = "$ACCOUNT_CREDIT_CARD/fab"
    const val ACCOUNT_CREDIT_CARD_SETTINGS = "$ACCOUNT_CREDIT_CARD/settings"
    const val ACCOUNT_CREDIT_CARD_SETTINGS_DETAILS = "$ACCOUNT_CREDIT_CARD_SETTINGS/details"

    const val ACCOUNT_CREDIT_CARD_SETTINGS_LIMITS = "$ACCOUNT_CREDIT_CARD_SETTINGS/limits"
    const val ACCOUNT_CREDIT_CARD_SETTINGS_LIMITS_DONE =
      "$ACCOUNT_CREDIT_CARD_SETTINGS_LIMITS/done"
    const val ACCOUNT_CREDIT_CARD_SETTINGS_LIMITS_INVALID_VALUE =
      "$ACCOUNT_CREDIT_CARD_SETTINGS_LIMITS/invalidValue"

    const val ACCOUNT_CREDIT_CARD_TRANSACTION_DETAILS =
      "$ACCOUNT_CREDIT_CARD/transactionDetails"

    const val ACCOUNT_MULTI_CURRENCY_CARD = "$ACCOUNT/multiCurrencyCard"
    const val ACCOUNT_MULTI_CURRENCY_CARD_DETAILS = "$ACCOUNT_MULTI_CURRENCY_CARD/details"
    const val ACCOUNT_MULTI_CURRENCY_CARD_TRANSACTION_DETAILS =
      "$ACCOUNT_MULTI_CURRENCY_CARD/transactionDetails"
    /**
     * Two PIN paths exist for this card: "account/multiCurrencyCard/PIN" here and
     * ".../settings/PIN" further down, and they are different strings.
     */
    const val ACCOUNT_MULTI_CURRENCY_CARD_PIN = "$ACCOUNT_MULTI_CURRENCY_CARD/PIN"
    const val ACCOUNT_MULTI_CURRENCY_CARD_FAB = "$ACCOUNT_MULTI_CURRENCY_CARD/fab"
    const val ACCOUNT_MULTI_CURRENCY_CARD_FAB_NEW = "$ACCOUNT_MULTI_CURRENCY_CARD_FAB/new"
    const val ACCOUNT_MULTI_CURRENCY_CARD_FAB_NEW_DESCRIPTION =
      "$ACCOUNT_MULTI_CURRENCY_CARD_FAB_NEW/description"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS = "$ACCOUNT_MULTI_CURRENCY_CARD/settings"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS_REORDER =
      "$ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS/reorder"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS_REORDER_DONE =
      "$ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS/reorder/done"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS_PIN =
      "$ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS/PIN"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS_PIN_CHANGED =
      "$ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS/PIN/changed"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS_PIN_NOT_MATCHED =
      "$ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS/PIN/NotMatched"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS_DETAILS =
      "$ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS/details"

    const val ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS_LIMITS =
      "$ACCOUNT_MULTI_CURRENCY_CARD_SETTINGS/limits"
    /**
     * Built on the card root rather than on settings, so it resolves to
     * "account/multiCurrencyCard/limits/set" while the limits screen itself is
     * "account/multiCurrencyCard/settings/limits".
     */
    const val ACCOUNT_MULTI_CURRENCY_CARD_LIMITS_SET =
      "$ACCOUNT_MULTI_CURRENCY_CARD/limits/set"
    const val ACCOUNT_MULTI_CURRENCY_CARD_LIMITS_INVALID_VALUE =
      "$ACCOUNT_MULTI_CURRENCY_CARD/limits/invalidValue"


    /**
     * Other-bank card: deleted, FAB, settings and transaction-details children, with no details
     * screen.
     */
    const val ACCOUNT_OTHER_BANK_CARD = "$ACCOUNT/otherBankCard"
    const val ACCOUNT_OTHER_BANK_CARD_DELETED = "$ACCOUNT_OTHER_BANK_CARD/deleted"
    const val ACCOUNT_OTHER_BANK_CARD_FAB = "$ACCOUNT_OTHER_BANK_CARD/fab"
    const val ACCOUNT_OTHER_BANK_CARD_SETTINGS = "$ACCOUNT_OTHER_BANK_CARD/settings"
    const val ACCOUNT_OTHER_BANK_CARD_TRANSACTION_DETAILS =
      "$ACCOUNT_OTHER_BANK_CARD/transactionDetails"

    const val ACCOUNT_ADDITIONAL_CARD = "$ACCOUNT/additional\u0421ard"
    const val ACCOUNT_ADDITIONAL_CARD_DETAILS = "$ACCOUNT_ADDITIONAL_CARD/details"
    const val ACCOUNT_ADDITIONAL_CARD_SETTINGS = "$ACCOUNT_ADDITIONAL_CARD/settings"
    const val ACCOUNT_ADDITIONAL_CARD_SETTINGS_DETAILS =
      "$ACCOUNT_ADDITIONAL_CARD_SETTINGS/details"
    const val ACCOUNT_ADDITIONAL_CARD_FAB = "$ACCOUNT_ADDITIONAL_CARD/fab"
    const val ACCOUNT_ADDITIONAL_CARD_PIN_CHANGED = "$ACCOUNT_ADDITIONAL_CARD/PIN/changed"
    const val ACCOUNT_ADDITIONAL_CARD_PIN_NOT_MATCH = "$ACCOUNT_ADDITIONAL_CARD/PIN/notMatch"
  }

  /**
   * Event names are flat tokens, not paths; they are not derived from one another, so each value
   * stands alone.
   */
  object Event {
    const val OPEN_CURRENT_ACCOUNT = "openCurrentAccount"
    const val OPEN_SAVING_ACCOUNT = "openSavingAccount"
    const val OPEN_NEW_ACCOUNT = "openNewAccount"
    const val ORDER_CARD = "orderCard"
    const val SELF_DELIVERY = "selfDelivery"
    const val SHIPPING = "shipping"
    const val APPLY = "apply"
    const val APPLY_SHIPPING = "applyShipping"
    /**
     * Numbered variants are separate strings: "apply1" and "apply2" never equal APPLY's "apply".
     */
    const val APPLY_1 = "apply1"
    const val APPLY_2 = "apply2"
    const val APPLY_SELF_DELIVERY = "applySelfdelivery"
    const val OPEN_CARD_ACCOUNT = "openCardAccount"
    const val CHANGE = "change"
    const val CLICK_SEND = "clickSend"
    const val CHANGE_PIN = "changePIN"
    const val ENABLE = "enable"
    const val DISABLE = "disable"
    const val ENTER_SUM = "enterSum"
    const val PAYMENT_SOURCE = "paymentSource"
    const val DOWNLOAD_SCHEDULE_PDF = "downloadSchedulePDF"
    const val DOWNLOAD_SCHEDULE_EXCEL = "downloadScheduleExcel"
    const val TO_THE_CARD = "toTheCard"
    const val NONE_CAPITALIZATION = "none\u0421apitalization"
    const val MASTER_CARD = "masterCard"
    const val VISA = "visa"
    const val RENAME = "rename"
    const val DELETE = "delete"
    const val BLOCK = "block"
    /**
     * These five differ only in the three-letter currency code inside the value.
     */
    const val DETAILS_USD_ACCOUNT = "detailsUSDAccount"
    const val DETAILS_RUB_ACCOUNT = "detailsRUBAccount"
    const val DETAILS_GBP_ACCOUNT = "detailsGBPAccount"
    const val DETAILS_KZT_ACCOUNT = "detailsKZTAccount"
    const val DETAILS_EUR_ACCOUNT = "detailsEURAccount"
    const val GET_CREDIT = "getCredit"
    const val ORDER_ADDITIONAL_CARD = "orderAdditionalCard"
    /**
     * Values are exact strings, so the all-capital "FAB" and "NFC" differ from "fab" or "nfc".
     */
    const val FAB = "FAB"
    const val LIMITS = "limits"
    const val REORDER = "reorder"
    const val APPLY_TRANSFER = "applyTransfer"
    const val CONFIRM_PARTIAL_PAYMENT = "confirmPartialPayment"
    const val SAVE_LIMITS = "saveLimits"
    const val ORDER_CREDIT_CARD = "orderCreditCard"
    const val APPLY_REORDER = "applyReorder"
    const val DELIVERY = "delivery"
    const val UPCOMING_PAYMENTS = "upcomingPayments"
    const val CONFIRM_REPAYMENT_DATE = "confirmRepaymentDate"
    const val REPAYMENT_DATE = "repaymentDate"
    const val CURRENCY = "currency"
    const val TYPE = "type"
    const val SOURCE = "source"
    const val ENTER_SMS_CODE = "enterSMSCode"
    const val AUTO_SMS_CODE = "autoSMSCode"
    /**
     * The value is "statementDownloaded", not the constant's name, so look it up by value when
     * matching recorded data.
     */
    const val STATEMENT_DOWNLOAD = "statementDownloaded"
    const val ADD_OTHER_BANK_CARD = "addOtherBankCard"
    const val ORDERED = "ordered"
    const val PAYMENT = "payment"
    const val CHOOSE_LIMIT = "chooseLimit"
    const val BRANCH = "branch"
    const val RECHARGE = "recharge"
    const val PARTIAL_PAYMENT = "partialPayment"
    const val PAYMENT_SCHEDULE = "paymentSchedule"
    const val CAPITALIZATION = "capitalization"
    const val PARTIAL_WITHDRAWAL = "partialWithdrawal"
    const val NFC = "NFC"
    const val RECIPIENT = "recipient"
    const val ORDER_NEW_CARD = "orderNewCard"
    const val TRANSFERS = "transfers"
    const val MESSAGE = "message"
    const val ORDER_VIRTUAL_CARD = "orderVirtualCard"
  }

  /**
   * Action names are flat tokens that repeat several Screen branch names without slashes, e.g.
   * "savingAccount" and "creditCard".
   */
  object Action {
    const val ACCOUNT = "account"
    /**
     * "accountsFAB" here and "accountFAB" in ACCOUNT_FAB differ by one letter and are distinct
     * values.
     */
    const val CURRENT_ACCOUNT_FAB = "accountsFAB"
    const val CURRENT_ACCOUNT_SETTINGS = "accountsSettings"
    const val CREDITS = "credits"
    const val CREDITS_DATE = "creditsDate"
    const val CREDITS_FAB = "creditsFAB"
    const val SAVING_ACCOUNT = "savingAccount"
    const val SAVING_ACCOUNT_SETTINGS = "savingAccountSettings"
    const val CARD = "card"
    const val CARD_FAB = "cardFAB"
    const val CARD_NEW = "cardNew"
    const val CARD_SETTINGS = "cardSettings"
    const val CARD_LIMITS = "cardLimits"
    const val CARD_REORDER = "cardReorder"
    const val VIRTUAL_CARD_FAB = "virtualCardFAB"
    const val VIRTUAL_CARD_SETTINGS = "virtualCardSettings"
    const val VIRTUAL_CARD_LIMITS = "virtualCardLimits"
    const val VIRTUAL_CARD = "virtualCard"
    const val CREDIT_CARD_SETTINGS = "creditCardSettings"
    const val CREDIT_CARD = "creditCard"
    const val CREDIT_CARD_FAB = "creditCardFAB"
    const val CREDIT_CARD_LIMITS = "creditCardLimits"
    const val MULTI_CURRENCY_CARD = "multiCurrencyCard"
    const val MULTI_CURRENCY_CARD_FAB = "multiCurrencyCardFAB"
    const val MULTI_CURRENCY_CARD_SETTINGS = "multiCurrencyCardSettings"
    const val MULTI_CURRENCY_CARD_REORDER = "multiCurrencyCardReorder"
    const val MULTI_CURRENCY_CARD_NEW = "multiCurrencyCardNew"
    const val MULTI_CURRENCY_CARD_DETAILS = "multiCurrencyCardDetails"
    const val MULTI_CURRENCY_CARD_LIMITS = "multiCurrencyCardLimits"
    const val MULTI_CURRENCY_CARD_ADDITIONAL = "multiCurrencyCardAdditional"
    /**
     * These three values begin with a capital letter, which is part of the string when compared.
     */
    const val OTHER_BANK_CARD = "OtherBankCard"
    const val OTHER_BANK_CARD_FAB = "OtherBankCardFAB"
    const val OTHER_BANK_CARD_SETTINGS = "OtherBankCardSettings"
    const val ADDITIONAL_CARD = "additional\u0421ard"
    const val ADDITIONAL_CARD_FAB = "additional\u0421ardFAB"
    const val ADDITIONAL_CARD_SETTINGS = "additional\u0421ardSettings"
    const val ADDITIONAL_CARD_DETAILS = "additional\u0421ardDetails"
    /**
     * The credits family extends the "credits" prefix: schedule, partial payment, settings, date
     * and FAB.
     */
    const val CREDITS_PAYMENT_SCHEDULE = "creditsPaymentSchedule"
    const val CREDITS_PARTIAL_PAYMENT = "creditsPartialPayment"
    const val CREDITS_SETTINGS = "creditsSettings"
    const val ACCOUNT_FAB = "accountFAB"
    const val SAVING_ACCOUNT_RECHARGE = "savingAccountRecharge"
    const val SAVING_ACCOUNT_NEW = "savingAccountNew"
    const val SAVING_ACCOUNT_PARTIAL_WITHDRAWAL = "savingAccountPartialWithdrawal"
  }

}
