/*
 * These are the callbacks the account list delegates raise. Product rows call onProductItemClicked
 * and onFailedCurrentAccountItemClicked, and the toggle row calls onExpandCollapseClicked.
 */
package kz.calsavo.app.ui.main.account.adapter

import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.account.view.AccountButtonAction

interface AccountProductsClickListener {

    fun onDepositErrorClicked(item: DepositAccount)

    fun onProductItemClicked(item: Product)

    fun onNewProductClicked(action: AccountButtonAction)

    fun onExpandCollapseClicked(isExpanded: Boolean)

    fun onFailedCurrentAccountItemClicked(currentAccount: CurrentAccount)
}
