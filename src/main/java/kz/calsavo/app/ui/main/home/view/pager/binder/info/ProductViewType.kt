/*
 * Closed set of singleton card types; ProductInfoView maps each to its own info view and keeps the
 * child while the type repeats.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info

sealed class ProductViewType {
  
  object Default : ProductViewType()
  
  object Credit : ProductViewType()
  
  object Deposit : ProductViewType()
  
  object CashBack : ProductViewType()
  
  object BonusSpecial : ProductViewType()
  
  object BonusCredit : ProductViewType()
  
}
