/*
 * Builds the navigation action that opens the loans history date filter bottom sheet with a chosen
 * date as its argument. The private constructor and private action class mean callers can only
 * obtain the action through the companion factory, as a plain NavDirections.
 */
package kz.calsavo.app.ui.products.loans.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Date
import kz.calsavo.app.R

class LoansHistoryFragmentDirections private constructor() {
  private data class ActionToLoansHistoryFilterBottomSheetFragment(
    val date: Date
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type checks run at runtime; java.util.Date implements Serializable but not Parcelable,
      // so the date is stored with putSerializable under the "date" key.
      if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
        result.putParcelable("date", this.date as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
        result.putSerializable("date", this.date as Serializable)
      } else {
        throw UnsupportedOperationException(Date::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun getActionId(): Int = R.id.action_to_loansHistoryFilterBottomSheetFragment
  }

  companion object {
    /**
     * Returns a fresh NavDirections each call; the receiving destination reads the date back from
     * the "date" argument.
     */
    fun actionToLoansHistoryFilterBottomSheetFragment(date: Date): NavDirections =
        ActionToLoansHistoryFilterBottomSheetFragment(date)
  }
}
