/*
 * Hosts a single child info view chosen by the product's view type and fills it from a
 * ProductModel. update() asks getActualView for the child, then hands each sub-model to it only
 * when the model is non-null and the child implements the matching interface (IBalance,
 * ICardCreditDetails, IDepositRate or ICredit). A sub-model the child cannot take is skipped
 * without error. A flag decides whether touches reach the child.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.CardCreditModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.IBalance
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.ICardCreditDetails
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.ICredit
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.IDepositRate

class ProductInfoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  
  /**
   * Type of the child now at index 0. It stays null until the first update, so a preview child
   * from edit mode is always replaced.
   */
  private var currentProductVIewType: ProductViewType? = null
  private var isTouchesEnabled: Boolean = false
  
  init {
    // Only the layout editor preview gets a placeholder child; at runtime the view stays empty
    // until update() is called.
    if (isInEditMode) {
      addView(InfoView(context))
    }
    // Touches pass through by default; setTouchesEnabled(false) makes the view swallow them.
    isTouchesEnabled = true
  }
  
  fun setTouchesEnabled(isEnabled: Boolean) {
    isTouchesEnabled = isEnabled
  }
  
  // Reuses the current child while the view type stays the same, otherwise replaces it
  private fun getActualView(
    currentProductVIewType: ProductViewType
  ): View {
    
    // Every subtype is an object, so equality is identity and a repeated type always reuses the
    // child.
    if (this.currentProductVIewType != null &&
      this.currentProductVIewType == currentProductVIewType
    ) {
      return getChildAt(0)
    }
    
    this.currentProductVIewType = currentProductVIewType
    // Clearing first keeps at most one child, which lets the reuse branch read index 0.
    removeAllViews()
  
    val view =
      when (currentProductVIewType) {
        is ProductViewType.Default -> InfoView(context)
        is ProductViewType.Deposit -> InfoDepositView(context)
        is ProductViewType.CashBack -> InfoBonusView(context)
        is ProductViewType.BonusSpecial -> InfoBonusSpecialView(context)
        is ProductViewType.Credit -> InfoCreditView(context)
        is ProductViewType.BonusCredit -> InfoBonusCreditView(context)
      }
    
    view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    addView(view)
  
    return view
  
  }
  
  /**
   * Returns what setCreditDetails returns, or null when there is no credit model or the child is
   * not ICredit.
   */
  fun update(model: ProductModel): Unit? {
    val actualView = getActualView(model.productViewType)
    
    (actualView as? IBalance)?.update(model.balanceModel)
    
    model.cardCreditModel?.let {
      (actualView as? ICardCreditDetails)?.update(it)
    }
  
    model.depositModel?.let {
      (actualView as? IDepositRate)?.setDepositData(it.percents, it.termInMonths)
    }
  
    return model.creditModel?.let {
      (actualView as? ICredit)?.setCreditDetails(it)
    }
  }
  
  // With touches disabled, every touch event is intercepted so children never receive it
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return if (isTouchesEnabled) {
      super.onInterceptTouchEvent(ev)
    } else {
      true
    }
  }
}
