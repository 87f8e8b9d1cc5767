/*
 * Balance block data: title, amount, visibility and multi-currency flags, plus callbacks for the
 * multi-currency tap and eye toggle.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import kz.calsavo.app.entity.Balance

class BalanceModel(
  val title: String,
  val balance: Balance,
  val isVisible: Boolean,
  val isMultiCurrency: Boolean,
  val multiCurrencyClickListener: () -> Unit,
  val eyeListener: (Boolean) -> Unit,
)
