/*
 * Error carried by order responses: a title and message for display, plus a code.
 */
package kz.calsavo.app.ui.products.close.currentAccount.data

data class CloseAccountOrderError(
    val title: String,
    val message: String,
    val code: CloseAccountOrderErrorEnum,
)
