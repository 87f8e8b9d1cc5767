/*
 * Builds the navigation action from the processing screen to the close-result screen. The
 * companion factory returns a private NavDirections. Its getArguments puts the confirmed-stage
 * flag under "is_assignment_confirmed_stage" and the order id under "orderId".
 */
package kz.calsavo.app.ui.assignment.confirmation.processing

import android.os.Bundle

import androidx.navigation.NavDirections

import kz.calsavo.app.R

/**
 * The private constructor means the class is never instantiated; actions come only from the
 * companion factory.
 */
class AssignmentProcessingFragmentDirections private constructor() {
    private data class ActionAssignmentProcessingFragmentToAssignmentCloseResultFragment(
        val isAssignmentConfirmedStage: Boolean = false,
        val orderId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_assignment_processing_fragment_to_assignment_close_result_fragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("is_assignment_confirmed_stage", this.isAssignmentConfirmedStage)
                result.putString("orderId", this.orderId)
                return result
            }
    }

    companion object {
        /**
         * isAssignmentConfirmedStage defaults to false when omitted; the processing fragment
         * passes true.
         */
        fun actionAssignmentProcessingFragmentToAssignmentCloseResultFragment(
            isAssignmentConfirmedStage: Boolean = false,
            orderId: String
        ): NavDirections = ActionAssignmentProcessingFragmentToAssignmentCloseResultFragment(
                isAssignmentConfirmedStage,
                orderId
            )
    }
}
