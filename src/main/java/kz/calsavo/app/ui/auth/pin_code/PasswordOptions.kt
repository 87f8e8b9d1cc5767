/*
 * Holds an entered password and whether the user chose to be remembered.
 */
package kz.calsavo.app.ui.auth.pin_code

data class PasswordOptions(
    val password: String,
    val rememberMe: Boolean
)
