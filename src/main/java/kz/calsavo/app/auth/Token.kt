/*
 * Holds an access and refresh token pair, with its type, lifetime, scopes and optional hash.
 */
package kz.calsavo.app.auth

data class Token(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresIn: Int,
    val scope: List<String>,
    val hash: String? = null
)
