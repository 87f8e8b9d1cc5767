/*
 * The user counts as authorized only when AuthState says so and AuthStorage holds a correct token.
 */
package kz.calsavo.app.auth

val isAuthorized: Boolean
    get() = AuthState.isAuthorized() && AuthStorage.hasCorrectToken()
