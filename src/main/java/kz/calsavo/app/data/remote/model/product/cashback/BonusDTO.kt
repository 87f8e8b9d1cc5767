/*
 * String values for transaction types, transaction statuses and category statuses; BonusMapper
 * matches incoming status and type strings against the public ones, and BonusCategoryType reuses
 * the type set.
 */
package kz.calsavo.app.data.remote.model.product.cashback

const val TRANSACTION_TYPE_INCOME = "INCOME"
const val TRANSACTION_TYPE_PAYMENT = "PAYMENT"
const val TRANSACTION_TYPE_PURCHASE = "PURCHASE"
const val TRANSACTION_TYPE_TRANSFER_IN = "TRANSFER_IN"
const val TRANSACTION_TYPE_TRANSFER_OUT = "TRANSFER_OUT"
const val TRANSACTION_TYPE_WITHDRAWAL = "WITHDRAWAL"

private const val TRANSACTION_STATUS_HOLD = "HOLD"
const val TRANSACTION_STATUS_REVERSE = "REVERSE"
const val TRANSACTION_STATUS_SUCCESS = "SUCCESS"

private const val ALREADY_SET = "ALREADY_SET"

private const val NOT_FOUND = "NOT_FOUND"
