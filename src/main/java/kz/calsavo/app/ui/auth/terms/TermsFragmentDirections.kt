/*
 * Builds the navigation action from the terms screen to login, with no arguments attached.
 */
package kz.calsavo.app.ui.auth.terms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class TermsFragmentDirections private constructor() {

    companion object {
        fun actionTermsDestToLoginFragmentDest(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_terms_dest_to_login_fragment_dest)
        }
    }
}
