package kz.calsavo.app.auth

import kz.calsavo.app.entity.Name

interface TokenProvider {
    fun clearSSOCookies()
    fun clearToken()
    fun provideSSOCookies(cookies: Map<String, List<String>>)
    fun setToken(token: Token)

    val anthillAccessToken: String?
    val faceAccessToken: String?
    val iin: String?
    val sessionExpiryTime: Long
    val userAgent: String
    val userId: String?

    val biometricStatus: AuthTokenProvider.BiometricStatus
    fun setBiometric(set: AuthTokenProvider.BiometricStatus)

    fun isBiometricPassedToday(): Boolean
    fun isBiometriaRequired(): Boolean
    fun isBiometricConfirmed(): Boolean

    fun isSubscriberForex() : Boolean
    fun setSubscriberForex(isSubscribed: Boolean)

    val jwtAccessToken: String?
    val jwtRefreshToken: String?

    val rememberedUser: String
    fun hasRememberedUser(): Boolean

    val selectedCardId : String
        get() = ""
    fun hasSavedEmail(): Boolean
    fun hasSignUpProductId(): Boolean
    val clientName : Name
    val username : String
    fun isResident(): Boolean

    fun isChild(): Boolean

    fun deleteRememberedUser()

    fun isL2User(): Boolean
    fun isL3User(): Boolean
    val preferredUserName: String

    val userEmail: String

    fun setForteIdToken(forteIdToken: ForteIdToken, rememberRefreshToken: Boolean)

    fun setRememberUser(phone: String)
    fun extractScopesFromJwt(forteIdToken: ForteIdToken): List<String>?
    fun isSessionExpired(): Boolean

    fun setUsername(username: String)

}
