/*
 * Declares the callbacks the accounts list raises when the user taps a category header, a product,
 * a failed deposit or current account, an account button, sign-in or retry.
 */
package kz.calsavo.app.ui.main.account

import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.account.view.AccountButton
import kz.calsavo.app.ui.main.account.view.AccountCategory

interface AccountsOnClickListener {
    fun onProductCategoryClicked(category: AccountCategory)
    fun onAccountItemClicked(item: Product)
    fun onDepositErrorClicked(item: DepositAccount)
    fun onAccountErrorClicked(item: CurrentAccount)
    fun onAccountButtonClicked(item: AccountButton)
    fun onAuthClicked()
    fun onRetryClicked()
}
