/*
 * Keeps the user's session tokens, remembered login details, biometric choice and device UUID as
 * user data on one AccountManager account, and falls back to the "token_preferences"
 * SharedPreferences file when no account can be found or created. Every read and write goes
 * through getData and setData, and both resolve the account afresh through the account getter on
 * each call. On construction, any values left in the preferences file are copied into the account
 * and the file is emptied. Most facts about the user are read as claims by decoding the stored JWT
 * access token on each call. SSO cookies are handed to the WebView CookieManager.
 */
package kz.calsavo.app.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.webkit.CookieManager

import com.auth0.android.jwt.JWT
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.UUID

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.core.utils.PlatformUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.entity.Name

import timber.log.Timber

class AuthTokenProvider(private val application: Application,
                        private val accountManager: AccountManager,
                        private val activeProcess: ActiveProcess) : TokenProvider {

    companion object {

        private const val KEY_ANTHILL_TOKEN = "key_token"
        private const val KEY_IS_FOREX_NOTIFICATION_SUBSCRIBER = "key_is_forex_notification_subscriber"

        private const val KEY_ANTHILL_ACCESS_TOKEN_IN_JWT = "anthill_token"
        private const val KEY_ANTHILL_SCOPES_IN_JWT = "anthill_scopes"
        private const val KEY_FACE_ACCESS_TOKEN_IN_JWT = "faceAccessToken"
        private const val KEY_IS_BIOMETRIC_CONFIRMED_IN_JWT = "isBiometriaConfirmed"
        private const val KEY_IS_BIOMETRIC_PASSED_TODAY_IN_JWT = "isBiometricsPassedToDay"
        private const val KEY_IS_BIOMETRIA_REQUIRED_JWT = "isBiometriaRequired"
        private const val KEY_IIN_IN_JWT = "iin"
        private const val KEY_USER_ID_IN_JWT = "sub"
        private const val KEY_USER_ID_LEVEL_IN_JWT = "idLevel"
        private const val USER_LVL_2 = "L2"
        private const val USER_LVL_3 = "L3"
        private const val KEY_USER_EMAIL_IN_JWT = "email"
        private const val KEY_PREFERRED_USERNAME_IN_JWT = "preferred_username"
        private const val KEY_SELECTED_CARD_ID_IN_JWT = "signUpProductId"
        private const val KEY_IS_CHILD_JWT = "isChild"
        private const val BIOMETRIC_SET = "biometric_set"

        private const val FAMILY_NAME = "family_name"
        private const val GIVEN_NAME = "given_name"
        private const val MIDDLE_NAME = "middle_name"

        private const val KEY_RESIDENT_STATE = "residentState"
        private const val STATE_RESIDENT = "RESIDENT"

        private const val KEY_JWT_ACCESS_TOKEN = "jwt_access_token"
        private const val KEY_JWT_ACCESS_TOKEN_EXPIRE = "jwt_access_token_expire"
        private const val KEY_JWT_SESSION_STATE = "jwt_session_state"
        private const val KEY_JWT_TOKEN_TYPE = "jwt_token_type"
        private const val KEY_JWT_REFRESH_TOKEN = "jwt_refresh_token"
        private const val KEY_JWT_NOT_BEFORE_POLICY = "jwt_not_before_policy"
        private const val KEY_ANTHILL_ACCESS_TOKEN = "key_anthill_access_token"
        private const val TOKEN_PREFERENCES = "token_preferences"

        private const val PHONE = "phone"
        private const val KEY_USERNAME = "key_username"

        private const val USER_AGENT_LEGACY = "user_agent"
        private const val USER_AGENT_DELIMETER = "/"
        private const val KEY_UUID = "key_uuid"

        private const val KEY_COOKIES = "set-cookie"
        private const val KEY_KEYCLOAK = "KEYCLOAK"

        /**
         * Converts a lifetime in seconds to an absolute time on the elapsedRealtime clock in
         * milliseconds, the same clock isSessionExpired compares against; for example, expiresIn
         * 300 read when elapsedRealtime is 1_000_000 gives 1_300_000.
         */
        private fun formatExpireTime(expiresIn: Int) = SystemClock.elapsedRealtime() + expiresIn * 1000
    }

    /**
     * Stored by name under the biometric_set key; getBiometricStatus reads an absent value as
     * NOT_SET.
     */
    enum class BiometricStatus {
        SET, NOT_SET, REFUSED
    }

    /**
     * Once createAccount has thrown, this stays true, so the account getter returns null and all
     * later reads and writes on this instance use tokenStorage.
     */
    private var isAccountFailed = false
    private val cookieManager by lazy { CookieManager.getInstance() }
    /**
     * Fallback store used when no account is available, and the source that
     * migrateDataToAccountManager drains at startup.
     */
    private val tokenStorage: SharedPreferences =
            application.getSharedPreferences(TOKEN_PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Re-evaluated on every access: it logs diagnostics, queries AccountManager and may create an
     * account, so each getData and setData call does this work again.
     */
    private val account: Account?
        get() {
            if (isAccountFailed) return null
            val accountType = application.getString(R.string.account_manager_type)
            try {
                // Crashlytics failures are caught and only logged, so the account lookup below
                // still runs.
                FirebaseCrashlytics.getInstance().let {
                    it.log("AccountType: $accountType")
                    it.log("AvailableTypes: ${accountManager.authenticatorTypes}")
                    it.log("ProcessName: ${PlatformUtils.getCurrentProcessName()}")
                }
            } catch (throwable: Throwable) {
                Timber.d(throwable, "Fail FirebaseCrashlytics instance")
            }
            // Uses the first account of the configured type and creates one only when there is
            // none.
            val existingAccount = accountManager.getAccountsByType(accountType).firstOrNull()
            return existingAccount ?: createAccount()
        }

    init {
        // Runs before any token method can be called, so data left in preferences is moved into
        // the account before the first read.
        migrateDataToAccountManager()
    }

    override fun getAnthillAccessToken() = getData(accountManager, KEY_ANTHILL_ACCESS_TOKEN)

    override fun setToken(token: Token) {
        // Writes only the access token, into the same key that putAnthillAccessToken fills from
        // the JWT claim.
        setData(accountManager, KEY_ANTHILL_ACCESS_TOKEN, token.accessToken)
    }

    override fun getJwtAccessToken() = getData(accountManager, KEY_JWT_ACCESS_TOKEN)

    override fun getJwtRefreshToken() = getData(accountManager, KEY_JWT_REFRESH_TOKEN)

    /**
     * Saves the session fields one key at a time. The expiry is converted to an elapsedRealtime
     * deadline. When rememberRefreshToken is false, no refresh token is written, so any previously
     * stored one is left in place.
     */
    override fun setForteIdToken(forteIdToken: ForteIdToken, rememberRefreshToken: Boolean) {
        putAnthillAccessToken(forteIdToken.accessToken)
        setData(accountManager, KEY_JWT_ACCESS_TOKEN, forteIdToken.accessToken)
        setData(accountManager, KEY_JWT_ACCESS_TOKEN_EXPIRE, formatExpireTime(forteIdToken.expiresIn).toString())
        setData(accountManager, KEY_JWT_SESSION_STATE, forteIdToken.sessionState)
        setData(accountManager, KEY_JWT_TOKEN_TYPE, forteIdToken.tokenType)
        setData(accountManager, KEY_JWT_NOT_BEFORE_POLICY, forteIdToken.notBeforePolicy.toString())
        if (rememberRefreshToken) {
            setData(accountManager, KEY_JWT_REFRESH_TOKEN, forteIdToken.refreshToken)
        }
    }

    /**
     * When the JWT has no anthill_token claim, nothing is written and the earlier anthill token
     * stays stored.
     */
    private fun putAnthillAccessToken(accessToken: String) {
        extractAnthillAccessToken(accessToken).let { anthillAccessToken ->
            anthillAccessToken?.let {
                setData(accountManager, KEY_ANTHILL_ACCESS_TOKEN, it)
            }
        }
    }

    private fun extractAnthillAccessToken(jwtAccessToken: String): String? {
        return getJwtParser(jwtAccessToken)?.getClaim(KEY_ANTHILL_ACCESS_TOKEN_IN_JWT)?.asString()
    }

    override fun getSessionExpiryTime(): Long {
        val expiryTimeString = getData(accountManager, KEY_JWT_ACCESS_TOKEN_EXPIRE)
        // A missing or non-numeric expiry gives 0.
        return expiryTimeString?.toLongOrNull() ?: 0L
    }

    /**
     * Removes only session keys; the remembered phone, username, biometric choice, UUID and forex
     * flag survive, and deleteRememberedUser clears the first three.
     */
    override fun clearToken() {
        setData(accountManager, KEY_ANTHILL_TOKEN, null)
        setData(accountManager, KEY_ANTHILL_ACCESS_TOKEN, null)
        setData(accountManager, KEY_JWT_ACCESS_TOKEN, null)
        setData(accountManager, KEY_JWT_REFRESH_TOKEN, null)
        setData(accountManager, KEY_JWT_ACCESS_TOKEN_EXPIRE, null)
        setData(accountManager, KEY_JWT_SESSION_STATE, null)
        setData(accountManager, KEY_JWT_TOKEN_TYPE, null)
        setData(accountManager, KEY_JWT_NOT_BEFORE_POLICY, null)
    }

    override fun isSessionExpired(): Boolean {
        val expiryTime = getData(accountManager, KEY_JWT_ACCESS_TOKEN_EXPIRE)?.toLongOrNull() ?: 0L
        // With no stored expiry, 0 is compared with the positive uptime clock, so the session
        // counts as expired.
        return expiryTime < SystemClock.elapsedRealtime()
    }

    override fun hasRememberedUser(): Boolean {
        val user = getData(accountManager, PHONE)
        return user != null
    }

    override fun setRememberUser(phone: String) {
        setData(accountManager, PHONE, phone)
    }

    override fun setUsername(username: String) {
        setData(accountManager, KEY_USERNAME, username)
    }

    /**
     * Tries the stored username first, then the preferred_username claim of the stored JWT, and
     * throws only when both are null.
     */
    override fun getUsername(): String = getData(accountManager, KEY_USERNAME) ?: getPreferredUserName()
    ?: throw UsernameNotFoundException()

    override fun getRememberedUser(): String? {
        return getData(accountManager, PHONE)
    }

    override fun deleteRememberedUser() {
        setData(accountManager, PHONE, null)
        setData(accountManager, KEY_USERNAME, null)
        setData(accountManager, BIOMETRIC_SET, null)
    }

    override fun getBiometricStatus(): BiometricStatus {
        val value = getData(accountManager, BIOMETRIC_SET)
        // valueOf throws IllegalArgumentException if the stored text is not one of the three enum
        // names.
        return if (value != null) BiometricStatus.valueOf(value) else BiometricStatus.NOT_SET
    }

    override fun setBiometric(status: BiometricStatus) {
        setData(accountManager, BIOMETRIC_SET, status.name)
    }

    /**
     * Only "set-cookie" entries whose value starts with KEYCLOAK are used, and the map lookup is
     * case-sensitive. Each header is set whole, with its attributes, as one cookie.
     */
    override fun provideSSOCookies(cookies: Map<String, List<String>>) {
        cookies[KEY_COOKIES]?.filter { it.startsWith(KEY_KEYCLOAK) }?.forEach { data ->
            cookieManager.setCookie("https://id.bank.example/", data.trim())
        }
    }

    override fun clearSSOCookies() {
        // Clears every cookie in the WebView cookie store, not only the KEYCLOAK ones; the null
        // callback means the caller is not told when removal finishes.
        cookieManager.removeAllCookies(null)
    }

    /**
     * Decodes the token passed in rather than the stored one, so scopes can be read before
     * setForteIdToken saves it.
     */
    override fun extractScopesFromJwt(forteIdToken: ForteIdToken): List<String> {
        val jwtParser = getJwtParser(forteIdToken.accessToken)
        return jwtParser?.getClaim(KEY_ANTHILL_SCOPES_IN_JWT)?.asList(String::class.java) ?: emptyList()
    }

    override fun hasSavedEmail(): Boolean = getUserEmail() != null

    override fun getUserEmail(): String? {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_USER_EMAIL_IN_JWT)?.asString()
    }

    override fun getUserId(): String? {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_USER_ID_IN_JWT)?.asString()
    }

    override fun isL2User(): Boolean {
        val jwtParser = getJwtParser()
        val claim = jwtParser?.getClaim(KEY_USER_ID_LEVEL_IN_JWT)?.asString()
        // Exact, case-sensitive match on the idLevel claim; a missing claim or missing token gives
        // false, as in isL3User.
        return USER_LVL_2 == claim
    }

    override fun isL3User(): Boolean {
        val jwtParser = getJwtParser()
        val claim = jwtParser?.getClaim(KEY_USER_ID_LEVEL_IN_JWT)?.asString()
        return USER_LVL_3 == claim
    }

    override fun hasSignUpProductId(): Boolean {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_SELECTED_CARD_ID_IN_JWT)?.asString() != null
    }

    override fun getSelectedCardId(): String? {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_SELECTED_CARD_ID_IN_JWT)?.asString()
    }

    /**
     * Only a stored value equal to "true", ignoring case, counts; an absent key gives false.
     */
    override fun isSubscriberForex(): Boolean = getData(accountManager, KEY_IS_FOREX_NOTIFICATION_SUBSCRIBER)?.toBoolean() == true

    override fun setSubscriberForex(isSubscribed: Boolean) {
        setData(accountManager, KEY_IS_FOREX_NOTIFICATION_SUBSCRIBER, isSubscribed.toString())
    }

    override fun getFaceAccessToken(): String? {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_FACE_ACCESS_TOKEN_IN_JWT)?.asString()
    }

    override fun isBiometricConfirmed(): Boolean {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_IS_BIOMETRIC_CONFIRMED_IN_JWT)?.asBoolean() ?: false
    }

    override fun isBiometricPassedToday(): Boolean {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_IS_BIOMETRIC_PASSED_TODAY_IN_JWT)?.asBoolean() ?: false
    }

    override fun getPreferredUserName(): String? {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_PREFERRED_USERNAME_IN_JWT)?.asString()
    }

    override fun getIin(): String? {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_IIN_IN_JWT)?.asString()
    }

    override fun getClientName(): Name {
        // Each claim decodes the stored token again, and the result is built in given, family,
        // middle order to match Name's constructor.
        val surName = getJwtParser()?.getClaim(FAMILY_NAME)?.asString()
        val name = getJwtParser()?.getClaim(GIVEN_NAME)?.asString()
        val fatherName = getJwtParser()?.getClaim(MIDDLE_NAME)?.asString()
        return Name(name, surName, fatherName)
    }

    override fun isResident(): Boolean {
        val jwtParser = getJwtParser()
        val residentValue = jwtParser?.getClaim(KEY_RESIDENT_STATE)?.asString()
        return residentValue == STATE_RESIDENT
    }

    override fun isChild(): Boolean {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_IS_CHILD_JWT)?.asBoolean() ?: false
    }

    override fun isBiometriaRequired(): Boolean {
        val jwtParser = getJwtParser()
        return jwtParser?.getClaim(KEY_IS_BIOMETRIA_REQUIRED_JWT)?.asBoolean() ?: false
    }

    /**
     * Defaults to the stored access token, so a missing token makes every claim getter return null
     * or false; a token that is not a well-formed JWT makes the JWT constructor throw.
     */
    private fun getJwtParser(jwtAccessToken: String? = getJwtAccessToken()) = jwtAccessToken?.let { JWT(it) }

    /**
     * The UUID is created once and then persisted under key_uuid, so the user agent stays stable;
     * on first use it is taken from the legacy user-agent string when one is stored, otherwise a
     * random UUID is generated.
     */
    override fun getUserAgent(): String {
        var currentUuid = getData(accountManager, KEY_UUID)
        if (currentUuid == null) {
            // check the legacy user agent to migrate its uuid
            val currentUserAgent = getData(accountManager, USER_AGENT_LEGACY)
            val uuid = currentUserAgent?.getUuidFromLegacy() ?: createNewUuid()
            setData(accountManager, KEY_UUID, uuid)
            currentUuid = uuid
        }
        return StringUtils.generateUserAgent(currentUuid, activeProcess)
    }

    private fun String.getUuidFromLegacy() = run {
        val startIndexUuid = lastIndexOf(USER_AGENT_DELIMETER)
        val uuid = substring(startIndexUuid, lastIndex)
        uuid.removePrefix(USER_AGENT_DELIMETER)
    }

    private fun createNewUuid() = UUID.randomUUID().toString()

    /**
     * Adds the account with no password and no extras. A throw is logged and sets isAccountFailed,
     * which turns off all further account use.
     */
    private fun createAccount(): Account? {
        val accountName = application.getString(R.string.app_name)
        val accountType = application.getString(R.string.account_manager_type)
        return try {
            val account = Account(accountName, accountType)
            accountManager.addAccountExplicitly(account, null, null)
            return account
        } catch (t: Throwable) {
            Timber.e(t, "createAccount")
            isAccountFailed = true
            null
        }
    }

    private fun migrateDataToAccountManager() {
        val prefsStorage = application.getSharedPreferences(TOKEN_PREFERENCES, Context.MODE_PRIVATE)
        val legacyData = prefsStorage.all
        // Checking account here may create the account; if none can be had, the preferences are
        // left untouched and keep serving reads through the fallback in getData.
        if (legacyData.isNotEmpty() && account != null) {
            // Every entry is written as text through toString, so non-string preference values
            // become their string form.
            legacyData.entries.forEach { entry -> setData(accountManager, entry.key, entry.value.toString()) }
            prefsStorage.edit().clear().apply()
        }
    }

    /**
     * Reads the account's user data first and falls back to tokenStorage when the account is
     * missing or holds no value for the key; this keeps values readable that were written to
     * preferences while no account was available.
     */
    private fun getData(manager: AccountManager, key: String): String? {
        val account = account
        var data: String? = null
        if (account != null) {
            data = manager.getUserData(account, key)
        }
        if (data == null) data = tokenStorage.getString(key, null)
        if (data == null) {
            // Logs every key that is absent from both stores, including keys that are simply not
            // set yet.
            Timber.e(NoSuchElementException("AccountManager returns null for $key"))
        }
        return data
    }

    /**
     * Writes to exactly one store: the account when it resolves, otherwise tokenStorage. A null
     * value removes the key from whichever store is used.
     */
    private fun setData(manager: AccountManager, key: String, value: String?) {
        val account = account
        if (account != null) {
            manager.setUserData(account, key, value)
        } else {
            tokenStorage.edit().putString(key, value).apply()
        }
    }
}
