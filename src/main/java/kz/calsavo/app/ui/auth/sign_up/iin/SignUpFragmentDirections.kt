/*
 * Companion factories that build fixed, argument-free navigation actions from this sign-up screen:
 * one to the sign-up terms screen and one to city selection.
 */
package kz.calsavo.app.ui.auth.sign_up.iin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import kz.calsavo.app.R

class SignUpFragmentDirections private constructor() {
    companion object {
        fun actionRegisterDestToSignUpTermsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_register_dest_to_signUpTermsFragment)

        fun actionChooseCity(): NavDirections = ActionOnlyNavDirections(R.id.action_choose_city)
    }
}
