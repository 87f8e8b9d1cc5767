/*
 * Builds the navigation action from the close-result screen to the assignment list, carrying one
 * boolean argument. The outer constructor and the action class are both private, so the companion
 * factory is the only way to get an instance.
 */
package kz.calsavo.app.ui.assignment

import android.os.Bundle
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class AssignmentCloseResultFragmentDirections private constructor() {
  companion object {
    fun assignmentCloseResultFragmentToAssignmentListFragment(openFav: Boolean = false):
        NavDirections = AssignmentCloseResultFragmentToAssignmentListFragment(openFav)
  }

  private data class AssignmentCloseResultFragmentToAssignmentListFragment(
    val openFav: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.assignment_close_result_fragment_to_assignment_list_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving screen reads this flag under the "open_fav" key; false is sent when the
      // caller gives no value.
      result.putBoolean("open_fav", this.openFav)
      return result
    }
  }
}
