/*
 * Bundles one product card's data: the view type picks the child view, the balance is always
 * applied, and the three nullable models only when present.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info

import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.CardCreditModel

class ProductModel(
  val productViewType: ProductViewType,
  val balanceModel: BalanceModel,
  val depositModel: DepositModel?,
  val creditModel: CreditModel?,
  val cardCreditModel: CardCreditModel?,
)
