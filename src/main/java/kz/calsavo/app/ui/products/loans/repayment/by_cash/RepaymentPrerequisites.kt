package kz.calsavo.app.ui.products.loans.repayment.by_cash

/**
 * The loan contract found for the card, needed to prepare an early repayment.
 */
data class RepaymentPrerequisites(
    val contractNumber: String,
    val contractId: Long,
    val branchId: Long
)
