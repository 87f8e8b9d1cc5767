/*
 * Carries the fields for creating a regular transfer: start date, deadline type, amount, currency,
 * an optional count and the source product's details.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template.view

data class CreateRegularTransferPost(
    val startDate: String,
    val deadlineType: String,
    val amount: Int,
    val currency: String,
    val deadlineAfterCount: Int?,
    val sourceProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: String?,
    val sourceCardAccountIban: String?
)
