/*
 * Builds the action from the assignment service screen to the close-result screen. It packs the
 * confirmed-stage flag and the order id into the argument bundle.
 */
package kz.calsavo.app.ui.assignment.creation

import android.os.Bundle
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class AssignmentCreationFragmentDirections private constructor() {
  private data class ActionAssignmentServiceFragmentToAssignmentCloseResultFragment(
    val isAssignmentConfirmedStage: Boolean = false,
    val id: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_assignment_service_fragment_to_assignment_close_result_fragment

    /**
     * The flag is always written, false unless the caller sets it, so the destination never finds
     * the key missing.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("is_assignment_confirmed_stage",
          this@ActionAssignmentServiceFragmentToAssignmentCloseResultFragment.isAssignmentConfirmedStage)
      // The close-result screen reads the created order's id as "orderId".
      putString("orderId", this@ActionAssignmentServiceFragmentToAssignmentCloseResultFragment.id)
    }
  }

  companion object {
    fun actionAssignmentServiceFragmentToAssignmentCloseResultFragment(
      isAssignmentConfirmedStage: Boolean = false,
      id: String
    ): NavDirections =
        ActionAssignmentServiceFragmentToAssignmentCloseResultFragment(isAssignmentConfirmedStage, id)
  }
}
