/*
 * Builds the NavDirections for the two navigations that leave the confirmation screen. Callers use
 * the companion factories, which return the NavDirections interface and keep the private classes
 * hidden. Each private class pairs an action id from R with a Bundle that getArguments builds on
 * each call.
 */
package kz.calsavo.app.ui.assignment.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.assignment.list.all.Order

/**
 * The private constructor means the class is never created; only its companion functions are used.
 */
class AssignmentConfirmationFragmentDirections private constructor() {
    /**
     * openFav is written under "open_fav" and is false unless a caller passes true.
     */
    private data class ActionAssignmentConfirmationFragmentToAssignmentListFragment(val openFav: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.action_assignment_confirmation_fragment_to_assignment_list_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("open_fav", this.openFav)
            return result
        }
    }

    private data class ActionAssignmentConfirmationFragmentToAssignmentProcessingFragment(val order: Order?) : NavDirections {
        override fun getActionId(): Int = R.id.action_assignment_confirmation_fragment_to_assignment_processing_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The order goes into the Bundle the same way as in
            // AssignmentConfirmationFragmentArgs: Parcelable is tried first, then Serializable. A
            // null order is stored as a null value under "order".
            if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
                result.putParcelable("order", this.order as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
                result.putSerializable("order", this.order as Serializable?)
            } else {
                // Thrown only when Order implements neither interface, at the moment the arguments
                // are built.
                throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionAssignmentConfirmationFragmentToAssignmentListFragment(openFav: Boolean = false): NavDirections = ActionAssignmentConfirmationFragmentToAssignmentListFragment(openFav)

        fun actionAssignmentConfirmationFragmentToAssignmentProcessingFragment(order: Order?): NavDirections = ActionAssignmentConfirmationFragmentToAssignmentProcessingFragment(order)
    }
}
