/*
 * Defines the two ways out of the details screen. One goes to the assignment service screen with
 * the order under "order"; the other goes back to the assignment list with the open_fav and
 * updated flags. Each action is a private data class handed out as NavDirections by the
 * companion's factory methods.
 */
package kz.calsavo.app.ui.assignment.list.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.calsavo.app.R
import kz.calsavo.app.ui.assignment.list.all.Order

class AssignmentDetailsFragmentDirections private constructor() {
  private data class ActionAssignmentDetailsFragmentToAssignmentServiceFragment(
    val order: Order?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_assignment_details_fragment_to_assignment_service_fragment

    /**
     * The branch depends on Order's class, not the value. A null order is therefore written as a
     * null under the same key.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        putParcelable("order",
            this@ActionAssignmentDetailsFragmentToAssignmentServiceFragment.order as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        putSerializable("order",
            this@ActionAssignmentDetailsFragmentToAssignmentServiceFragment.order as Serializable?)
      } else {
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  private data class AssignmentDetailsFragmentToAssignmentListFragment(
    val openFav: Boolean = false,
    val updated: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.assignment_details_fragment_to_assignment_list_fragment

    /**
     * Both flags are always written, false unless the caller sets them, so the list screen can
     * read them without checking for the keys.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("open_fav", this@AssignmentDetailsFragmentToAssignmentListFragment.openFav)
      putBoolean("updated", this@AssignmentDetailsFragmentToAssignmentListFragment.updated)
    }
  }

  companion object {
    fun actionAssignmentDetailsFragmentToAssignmentServiceFragment(order: Order?): NavDirections =
        ActionAssignmentDetailsFragmentToAssignmentServiceFragment(order)

    fun assignmentDetailsFragmentToAssignmentListFragment(openFav: Boolean = false,
        updated: Boolean = false): NavDirections =
        AssignmentDetailsFragmentToAssignmentListFragment(openFav, updated)
  }
}
