/*
 * String constants whose values equal their own names: NEW and SUCCESS, seven repayment kinds, and
 * FAILED, which is private to this file.
 */
package kz.calsavo.app.data.remote.model.product.installment

private const val FAILED = "FAILED"

const val NEW = "NEW"
const val SUCCESS = "SUCCESS"

const val MONTHLY_REPAYMENT = "MONTHLY_REPAYMENT"
const val CASH_LOAN_REPAYMENT = "CASH_LOAN_REPAYMENT"
const val OVERDUE_REPAYMENT = "OVERDUE_REPAYMENT"
const val EARLY_RK_REPAYMENT = "EARLY_RK_REPAYMENT"
const val EARLY_SOFT_LOAN_REPAYMENT = "EARLY_SOFT_LOAN_REPAYMENT"
const val FULL_INSTALLMENT_REPAYMENT = "FULL_INSTALLMENT_REPAYMENT"
const val FULL_LOAN_AGREEMENT_REPAYMENT = "FULL_LOAN_AGREEMENT_REPAYMENT"
