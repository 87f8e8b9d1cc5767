/*
 * Wraps the navigation action from the assistant screen to the assignment screen as NavDirections,
 * reachable only through the companion factory.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class AssistantFragmentDirections private constructor() {
  companion object {
    fun actionAssistantFragmentToAssignmentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_assistant_fragment_to_assignment_fragment)
  }
}
