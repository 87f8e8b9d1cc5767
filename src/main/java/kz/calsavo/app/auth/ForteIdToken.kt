/*
 * Holds the token endpoint's JSON response. Gson maps each snake_case or hyphenated key onto a
 * Kotlin property through @SerializedName, so renaming a property keeps its wire name.
 */
package kz.calsavo.app.auth

import com.google.gson.annotations.SerializedName

data class ForteIdToken(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("refresh_expires_in")
    val refreshExpiresIn: Int,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("not-before-policy")
    val notBeforePolicy: Int,
    @SerializedName("session_state")
    val sessionState: String,
    @SerializedName("scope")
    val scope: String,
)
