/*
 * Shows a balance that can be hidden behind an eye toggle. update() stores the model, picks
 * visibility from forceVisibility or the model, fills the title, currency symbol and amount, and
 * chooses between a multi-currency label and a plain currency label. It then sets the eye button's
 * checked state with a no-op listener attached, so no callback fires, and only afterwards attaches
 * the model's eye listener.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ViewProductBalanceBinding
import kz.calsavo.app.entity.Currency

class BalanceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
  
  private val binding = ViewProductBalanceBinding.inflate(LayoutInflater.from(context), this)
  
  private var model: BalanceModel? = null
  
  fun update(
    model: BalanceModel,
    forceVisibility: Boolean? = null
  ) {
    
    this.model = model
    
    // An explicit forceVisibility wins over the model: false with model.isVisible true shows the
    // hidden placeholder and hides both currency labels.
    val isVisible = forceVisibility ?: model.isVisible
    
    binding.balanceTitle.text = model.title
    
    // The symbol gets a space on each side and is shared by both currency labels.
    val currencyValue = Currency.findByCurrency(model.balance.currency).symbol.let { " $it " }
    binding.currency.text = currencyValue
    binding.multiCurrency.text = currencyValue
    
    binding.balanceValue.text = model.balance.toSpan(withCurrencySign = false)
    
    binding.balanceValue.isVisible = isVisible
    binding.hiddenBalanceValue.isVisible = isVisible.not()
    
    // When hidden, neither currency label shows; when visible, exactly one does, depending on
    // isMultiCurrency.
    binding.multiCurrencyGroup.isVisible = isVisible && model.isMultiCurrency
    binding.currency.isVisible = isVisible && model.isMultiCurrency.not()
    
    // A listener from an earlier update is detached before the checked state is set.
    binding.buttonEye.setOnCheckedChangeListener { }
    binding.buttonEye.isChecked = isVisible
    
    setEyeListener(model.eyeListener)
    
    // The listener is replaced on each update and captures that update's model; for a
    // single-currency balance a tap does nothing.
    binding.multiCurrencyBackground.setSafeOnClickListener {
      if (model.isMultiCurrency) {
        model.multiCurrencyClickListener()
      }
    }
  
  }
  
  fun setEyeListener(listener: (Boolean) -> Unit) {
    // A click flips the checked state, which in turn calls the listener with the new value.
    binding.buttonEye.setSafeOnClickListener { binding.buttonEye.toggle() }
    binding.buttonEye.setOnCheckedChangeListener { isChecked ->
      listener(isChecked)
    }
  }
  
}
