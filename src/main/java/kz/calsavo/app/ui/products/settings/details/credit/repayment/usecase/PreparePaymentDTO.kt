/*
 * Holds the customer full name that PrepareRepaymentUseCase maps into CustomerFullName.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

class PreparePaymentDTO(
    val customerFullName: String
)
