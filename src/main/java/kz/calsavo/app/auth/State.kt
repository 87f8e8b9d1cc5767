/*
 * Lists the two authorization states, each with an integer value.
 */
package kz.calsavo.app.auth

enum class State(val stateValue: Int) {
    AUTHORIZED(1),
    NOT_AUTHORIZED(0);

    fun isAuthorized() = this == AUTHORIZED
}
