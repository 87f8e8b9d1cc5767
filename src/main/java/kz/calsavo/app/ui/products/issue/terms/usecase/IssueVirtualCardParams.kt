/*
 * Holds the fields of a virtual card issue request; any of them may be null.
 */
package kz.calsavo.app.ui.products.issue.terms.usecase

data class IssueVirtualCardParams(
    val colvirId: String?,
    val currency: String?,
    val design: String?,
    val orderId: String?
)
