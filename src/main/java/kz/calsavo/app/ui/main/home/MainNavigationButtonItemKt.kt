/*
 * Builds the quick-action buttons for a product, choosing actions from the product type and the
 * stored profile's child flag. getMainNavigationButtonItems decides which actions appear and in
 * what order. getItems then attaches a label, an icon and the action itself to each one.
 */
@file:JvmName("MainNavigationButtonItemKt")

package kz.calsavo.app.ui.main.home

import kz.calsavo.app.R
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isChildCard

fun getMainNavigationButtonItems(product: Product): List<NavigationButtonData> {
  // Current accounts get top-up, transfer and payment but no cash, while any product that is
  // neither a current account nor a card gets all four.
  return when (product) {
    is CurrentAccount -> getItems(
      listOf(
        MainNavigationButtonAction.TOPUP,
        MainNavigationButtonAction.TRANSFER,
        MainNavigationButtonAction.PAYMENT,
      )
    )
    is CardEntity -> {
      val quickButtons = mutableListOf<MainNavigationButtonAction>()

      // A child profile gets a request-money button where others get top-up.
      if (ProfileStorage.isChild) quickButtons.add(MainNavigationButtonAction.REQUEST_MONEY)
      else quickButtons.add(MainNavigationButtonAction.TOPUP)

      // A child card seen from a non-child profile hides transfer and cash and yields only top-up
      // and payment. A child profile sees request money, transfer, payment and cash.
      val showTransfer = product.isChildCard().not() || ProfileStorage.isChild

      if (showTransfer) quickButtons.add(MainNavigationButtonAction.TRANSFER)

      quickButtons.add(MainNavigationButtonAction.PAYMENT)

      if (showTransfer) quickButtons.add(MainNavigationButtonAction.CASH)

      return getItems(quickButtons)
    }
    else -> getItems(
      listOf(
        MainNavigationButtonAction.TOPUP,
        MainNavigationButtonAction.TRANSFER,
        MainNavigationButtonAction.PAYMENT,
        MainNavigationButtonAction.CASH,
      )
    )
  }
}

/**
 * Every action has a mapping, so mapNotNull never drops an entry and the output keeps the input's
 * length and order.
 */
private fun getItems(buttonItems: List<MainNavigationButtonAction>): List<NavigationButtonData> {
  return buttonItems.mapNotNull {
    when (it) {
      MainNavigationButtonAction.TOPUP -> NavigationButtonData(R.string.top_up, R.drawable.ic_top_up_btn, it)
      MainNavigationButtonAction.TRANSFER -> NavigationButtonData(R.string.transfer, R.drawable.ic_transfer_btn, it)
      MainNavigationButtonAction.PAYMENT -> NavigationButtonData(R.string.pay, R.drawable.ic_payment_btn, it)
      MainNavigationButtonAction.CASH -> NavigationButtonData(R.string.cash, R.drawable.ic_cash_btn, it)
      MainNavigationButtonAction.REQUEST_MONEY -> NavigationButtonData(
        R.string.request_money,
        R.drawable.ic_statement_btn,
        it
      )
    }
  }
}
