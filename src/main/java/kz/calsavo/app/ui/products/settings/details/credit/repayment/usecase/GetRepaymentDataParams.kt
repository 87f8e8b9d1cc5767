/*
 * Pairs a nullable contract number with a nullable IBAN.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

class GetRepaymentDataParams(
    val contractNumber: String?,
    val iban: String?
)
