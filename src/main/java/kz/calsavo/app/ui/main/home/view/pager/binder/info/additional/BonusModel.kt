/*
 * Bonus block state; balance and isCategorySelected are read only in the BONUS_VALUE state.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import kz.calsavo.app.entity.Balance

class BonusModel(
  @BonusState val state: Int,
  val balance: Balance? = null,
  val isCategorySelected: Boolean? = null
)
