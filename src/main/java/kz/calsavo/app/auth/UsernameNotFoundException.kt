/*
 * Reports a missing username as an IllegalArgumentException with a fixed message.
 */
package kz.calsavo.app.auth

class UsernameNotFoundException : IllegalArgumentException(
    "Username not found"
)
