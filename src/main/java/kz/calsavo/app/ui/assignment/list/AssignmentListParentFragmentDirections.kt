/*
 * Creates the four navigation actions leaving the assignment list: details, rename, confirmation
 * and the service screen. Each private action class pairs a destination id with a bundle from
 * orderBundle, which stores the order under "order". The confirmation action also adds the
 * user-agreement flag.
 */
package kz.calsavo.app.ui.assignment.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.assignment.list.all.Order

class AssignmentListParentFragmentDirections private constructor() {
  private data class ActionAssignmentListFragmentToAssignmentDetailsFragment(
    val order: Order
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_assignment_list_fragment_to_assignment_details_fragment

    /**
     * order is non-null here, which AssignmentDetailsFragmentArgs requires, since it rejects a
     * null order.
     */
    override fun getArguments(): Bundle = orderBundle(order)
  }

  private data class ActionAssignmentListFragmentToRenameAssignmentFragment(
    val order: Order
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_assignment_list_fragment_to_rename_assignment_fragment

    override fun getArguments(): Bundle = orderBundle(order)
  }

  private data class ActionAssignmentListFragmentToAssignmentConfirmationFragment(
    val isUserAgreementStage: Boolean = false,
    val clientAssignment: Order?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_assignment_list_fragment_to_assignment_confirmation_fragment

    /**
     * Starts from the order bundle and adds the boolean, so both keys travel together. A null
     * clientAssignment is stored as a null value.
     */
    override fun getArguments(): Bundle = orderBundle(clientAssignment).apply {
      putBoolean("is_user_agreement_stage",
          this@ActionAssignmentListFragmentToAssignmentConfirmationFragment.isUserAgreementStage)
    }
  }

  private data class ActionAssignmentListFragmentToAssignmentServiceFragment(
    val order: Order?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_assignment_list_fragment_to_assignment_service_fragment

    override fun getArguments(): Bundle = orderBundle(order)
  }

  companion object {
    fun actionAssignmentListFragmentToAssignmentDetailsFragment(order: Order): NavDirections =
        ActionAssignmentListFragmentToAssignmentDetailsFragment(order)

    fun actionAssignmentListFragmentToRenameAssignmentFragment(order: Order): NavDirections =
        ActionAssignmentListFragmentToRenameAssignmentFragment(order)

    /**
     * The confirmation screen reads the order under "order".
     */
    fun actionAssignmentListFragmentToAssignmentConfirmationFragment(isUserAgreementStage: Boolean =
        false, clientAssignment: Order?): NavDirections =
        ActionAssignmentListFragmentToAssignmentConfirmationFragment(isUserAgreementStage,
            clientAssignment)

    /**
     * Accepts null; the "order" key is still written, holding null.
     */
    fun actionAssignmentListFragmentToAssignmentServiceFragment(order: Order?): NavDirections =
        ActionAssignmentListFragmentToAssignmentServiceFragment(order)

    /**
     * Branches on Order's class rather than on the argument, so a null order takes the same branch
     * and is stored as null. If Order were neither Parcelable nor Serializable, every action here
     * would throw when its arguments are built.
     */
    private fun orderBundle(order: Order?): Bundle = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        putParcelable("order", order as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        putSerializable("order", order as Serializable?)
      } else {
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
