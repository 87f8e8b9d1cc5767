/*
 * Tells a full loan repayment apart from a partial one.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

enum class RepaymentType {
    FULL_REPAYMENT,
    PARTIAL_REPAYMENT,
}
