/*
 * Builds the navigation directions for leaving the monthly repayment confirmation screen, toward
 * either a single-repayment confirmed dialog or a multi-repayment confirmed dialog fragment.
 * Callers use the companion factory functions, which hand back one of two private data classes
 * typed only as NavDirections. Each class pairs a fixed action id with a Bundle built from its
 * fields under fixed string keys, and the destinations must read their arguments under those same
 * keys.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.repayment.monthly.dialog.MonthlyMultiRepaymentConfirmedModel

/**
 * The constructor is private, so the companion factories are the only entry point.
 */
class ConfirmMonthlyRepaymentFragmentDirections private constructor() {
  private data class ActionToMonthlyRepaymentConfirmedDialog(
    val hintRes: Int,
    val amount: Balance,
    val sourceName: String,
    val isCreditByCash: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_monthlyRepaymentConfirmedDialog

    /**
     * The Bundle is rebuilt on every call. Balance is stored as Parcelable when it implements that
     * interface, otherwise as Serializable. If it implements neither, the exception is thrown
     * here, when navigation reads the arguments, and not when the directions object is created.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      this.putInt("hintRes", hintRes)
      if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
        this.putParcelable("amount", amount as Parcelable)
      } else if(Serializable::class.java.isAssignableFrom(Balance::class.java)) {
        this.putSerializable("amount", amount as Serializable)
      } else {
        throw UnsupportedOperationException(Balance::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      this.putString("sourceName", sourceName)
      this.putBoolean("isCreditByCash", isCreditByCash)
    }
  }

  private data class ActionToMonthlyMultiRepaymentConfirmedDialogFragment(
    val model: MonthlyMultiRepaymentConfirmedModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_monthlyMultiRepaymentConfirmedDialogFragment

    /**
     * The model follows the same Parcelable-then-Serializable check under the key "model", and
     * fails the same way when neither interface applies.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(MonthlyMultiRepaymentConfirmedModel::class.java)
          ) {
        this.putParcelable("model", model as Parcelable)
      } else if(Serializable::class.java.isAssignableFrom(MonthlyMultiRepaymentConfirmedModel::class.java)) {
        this.putSerializable("model", model as Serializable)
      } else {
        throw UnsupportedOperationException(MonthlyMultiRepaymentConfirmedModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  companion object {
    /**
     * Takes the four arguments in the same order the data class declares them.
     */
    fun actionToMonthlyRepaymentConfirmedDialog(
      hintRes: Int,
      amount: Balance,
      sourceName: String,
      isCreditByCash: Boolean
    ): NavDirections =
        ActionToMonthlyRepaymentConfirmedDialog(hintRes, amount, sourceName, isCreditByCash)

    fun actionToMonthlyMultiRepaymentConfirmedDialogFragment(model: MonthlyMultiRepaymentConfirmedModel): NavDirections =
        ActionToMonthlyMultiRepaymentConfirmedDialogFragment(model)
  }
}
