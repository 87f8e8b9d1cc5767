/*
 * Offers a typed NavDirections for the action that opens the new-password screen, with no
 * arguments attached.
 */
package kz.calsavo.app.ui.auth.newSecretQuestion

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class NewSecretQuestionFragmentDirections private constructor() {
    companion object {
        fun openNewPasswordDest(): NavDirections = ActionOnlyNavDirections(R.id.open_new_password_dest)
    }
}
