/*
 * Builds the navigation actions that leave the agreement screen. Companion factory functions wrap
 * their arguments in private NavDirections data classes. When navigating, the navigation component
 * reads each one's action id and argument Bundle. The list action carries one boolean flag. The
 * confirmation action carries a boolean and a nullable Order, whose Bundle entry type is chosen at
 * runtime.
 */
package kz.calsavo.app.ui.assignment.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.assignment.list.all.Order

class AssignmentAgreementFragmentDirections private constructor() {
  private data class ActionAgreementFragmentToAssignmentListFragment(
    val openFav: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_agreement_fragment_to_assignment_list_fragment

    override fun getArguments(): Bundle = Bundle().apply {
      // The key "open_fav" must match the argument name the destination reads; it is false when
      // the caller omits it.
      putBoolean("open_fav", this@ActionAgreementFragmentToAssignmentListFragment.openFav)
    }
  }

  private data class ActionAgreementFragmentToAssignmentConfirmationFragment(
    val isUserAgreementStage: Boolean = false,
    val order: Order?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_agreement_fragment_to_assignment_confirmation_fragment

    override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("is_user_agreement_stage",
          this@ActionAgreementFragmentToAssignmentConfirmationFragment.isUserAgreementStage)
      // The check is on the Order class, not the instance, so a null order still takes the
      // Parcelable or Serializable branch and is stored as a null entry under "order".
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        putParcelable("order", this@ActionAgreementFragmentToAssignmentConfirmationFragment.order as
            Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        putSerializable("order", this@ActionAgreementFragmentToAssignmentConfirmationFragment.order
            as Serializable?)
      } else {
        // Thrown from getArguments, so the failure only appears when navigation asks for the
        // Bundle, not when the factory builds the directions.
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  companion object {
    /**
     * The return type is the NavDirections interface, which keeps the data class private.
     */
    fun actionAgreementFragmentToAssignmentListFragment(openFav: Boolean = false): NavDirections =
        ActionAgreementFragmentToAssignmentListFragment(openFav)

    fun actionAgreementFragmentToAssignmentConfirmationFragment(isUserAgreementStage: Boolean =
        false, order: Order?): NavDirections =
        ActionAgreementFragmentToAssignmentConfirmationFragment(isUserAgreementStage, order)
  }
}
