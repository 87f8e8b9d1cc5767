/*
 * Lists the quick actions that a main navigation button can trigger.
 */
package kz.calsavo.app.ui.main.home

enum class MainNavigationButtonAction {
  TOPUP,
  TRANSFER,
  PAYMENT,
  CASH,
  REQUEST_MONEY
}
