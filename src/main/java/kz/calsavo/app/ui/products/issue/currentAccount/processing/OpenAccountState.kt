/*
 * Argument-free outcomes of opening an account: success or two distinct error kinds.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.processing

sealed class OpenAccountState {

    object Success : OpenAccountState()

    object ErrorConfirmation : OpenAccountState()

    object ErrorTaxPayer : OpenAccountState()
}
