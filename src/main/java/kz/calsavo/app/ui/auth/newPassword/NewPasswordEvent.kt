package kz.calsavo.app.ui.auth.newPassword

/**
 * What the new-password screen reports to its view model.
 */
sealed class NewPasswordEvent {
    /**
     * The first password entered; an empty value clears it after a mismatch.
     */
    data class UpdatePasswordValue(val value: String) : NewPasswordEvent()
}
