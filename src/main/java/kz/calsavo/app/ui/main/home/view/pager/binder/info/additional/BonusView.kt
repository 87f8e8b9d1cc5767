/*
 * Draws a bonus block in one of three states. update() dispatches on the state to a private
 * setter, and each setter shows or hides the refresh control, the arrow and the value text. A
 * state outside the three constants leaves the views as they were.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.ViewProductBonusBinding

const val BONUS_LOADING = 0

const val BONUS_ERROR = 1

const val BONUS_VALUE = 2

/**
 * Placeholder text shown in the value field while loading.
 */
private const val THREE_DOTS = "•••"

class BonusView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
  
  private val binding = ViewProductBonusBinding.inflate(LayoutInflater.from(context), this)
  
  
  fun update(model: BonusModel) {
    when (model.state) {
      BONUS_VALUE -> {
        setBonus(model)
      }
      BONUS_ERROR -> {
        setBonusError()
      }
      BONUS_LOADING -> {
        setBonusLoading()
      }
    }
  }

  private fun setBonusLoading() {
    binding.refresh.hide()
    binding.arrow.hide()
    binding.value.show()
    binding.value.text = THREE_DOTS
  }

  private fun setBonusError() {
    binding.refresh.show()
    binding.value.hide()
    binding.arrow.hide()
  }

  private fun setBonus(model: BonusModel) {
    // A value state with no balance falls back to the error layout.
    if (model.balance == null) {
      setBonusError()
    } else {
      binding.refresh.hide()
      binding.arrow.show()
      binding.value.show()
      binding.value.text = model.balance.toSpan(withCurrencySign = false, withBonusSign = true)
      // The error shows only when isCategorySelected is exactly false; null hides it just as true
      // does.
      binding.error.showOrHide(model.isCategorySelected == false)
    }
  }
  
}
