/*
 * Builds intents for AuthActivity and reads their extras back. An intent carries the auth action
 * as its enum ordinal, plus a session-expired flag, a request key, and either a prefill phone
 * number or a child-allowed flag. AuthActivity decodes the action with AuthAction.findAuthAction
 * and reads the expiry with isSessionExpired. setResult copies the request key and child flag from
 * the launching intent into the result and then finishes the activity. A deep link can carry the
 * action as a query parameter under the same key.
 */
package kz.calsavo.app.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object AuthRouter {

    private const val EXTRA_SESSION_EXPIRED = "extra_auth_expired"
    private const val EXTRA_REQUEST_KEY = "extra_request_key"
    private const val EXTRA_AUTH_ACTION = "extra_auth_action"

    private const val EXTRA_IS_CHILD_ALLOWED = "extra_is_child_allowed"
    const val PREFILL_PHONE_NUMBER = "prefill_phone_number"

    private fun intent(context: Context): Intent {
        return Intent(context, AuthActivity::class.java)
    }

    /**
     * Ordinals are what get stored, so reordering the AuthAction entries changes what existing
     * intents and deep links decode to.
     */
    @Synchronized
    fun intent(
        context: Context,
        authAction: AuthAction,
        isExpired: Boolean = false,
        requestKey: String? = null,
        preFillPhoneNumber: String? = null,
    ): Intent {
        return intent(context).apply {
            putExtra(EXTRA_AUTH_ACTION, authAction.ordinal)
            putExtra(EXTRA_SESSION_EXPIRED, isExpired)
            putExtra(PREFILL_PHONE_NUMBER, preFillPhoneNumber)
            putRequestKey(requestKey)
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK replaces the whole task with AuthActivity.
     */
    fun intentClearTask(
        context: Context,
        authAction: AuthAction,
        isExpired: Boolean = false,
        requestKey: String? = null,
        preFillPhoneNumber: String? = null,
    ): Intent {
        return intent(context, authAction, isExpired, requestKey, preFillPhoneNumber).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * Unlike intent(), this adds no prefill phone number and stores the child-allowed flag
     * instead.
     */
    fun intentFromService(
        context: Context,
        authAction: AuthAction,
        isChildAllowed: Boolean?,
        isExpired: Boolean = false,
        requestKey: String? = null,
    ): Intent {
        return intent(context).apply {
            putExtra(EXTRA_AUTH_ACTION, authAction.ordinal)
            putExtra(EXTRA_SESSION_EXPIRED, isExpired)
            putIsChildAllowed(isChildAllowed)
            putRequestKey(requestKey)
        }
    }

    fun setResult(activity: Activity) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().apply {
                // Both values come from the activity's own launching intent, so the caller gets
                // back the request key it passed in.
                putRequestKey(getRequestKey(activity.intent))
                putIsChildAllowed(getIsChildAllowed(activity.intent))
            }
        )
        activity.finish()
    }

    private fun Intent.putRequestKey(requestKey: String?) = apply {
        putExtra(EXTRA_REQUEST_KEY, requestKey)
    }

    fun getRequestKey(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_REQUEST_KEY)
    }

    private fun Intent.putIsChildAllowed(isChildAllowed: Boolean?) = apply {
        putExtra(EXTRA_IS_CHILD_ALLOWED, isChildAllowed)
    }

    private fun getIsChildAllowed(intent: Intent?): Boolean? {
        // When the extra is absent this returns true, not false.
        return intent?.getBooleanExtra(EXTRA_IS_CHILD_ALLOWED, true)
    }

    /**
     * экшен передаётся в query-параметре деплинка
     * и читается в AuthAction.findAuthAction()
     */
    fun deepLinkIntent(authAction: AuthAction): Intent {
        // findAuthAction reads this query parameter only when the intent has no action extra.
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("forteapp://auth?$EXTRA_AUTH_ACTION=${authAction.ordinal}"),
        )
    }

    fun isSessionExpired(intent: Intent?): Boolean {
        // A null intent and a missing extra both count as not expired.
        return intent?.getBooleanExtra(EXTRA_SESSION_EXPIRED, false) ?: false
    }

    fun getPrefillPhoneNumber(intent: Intent?): String? {
        return intent?.getStringExtra(PREFILL_PHONE_NUMBER)
    }

    /**
     * Declaration order fixes the ordinals that intents and deep links carry. For example, SIGN_UP
     * is 5 and ACCEPT_TERMS is 7.
     */
    enum class AuthAction {
        LOGIN,
        LOGIN_FROM_PAYMENT_L0,
        LOGIN_FROM_PAYMENT_L3,
        LOGIN_FROM_TRANSFER_L0,
        LOGIN_FROM_TRANSFER_L3,
        SIGN_UP,
        NEW_PASSWORD,
        ACCEPT_TERMS;

        companion object {
            fun findAuthAction(ordinal: Int): AuthAction? {
                // For example, 6 gives NEW_PASSWORD, while -1 or 8 give null.
                return if (ordinal in AuthAction.entries.indices) entries[ordinal] else null
            }

            fun findAuthAction(intent: Intent?): AuthAction? {

                val ordinal = intent?.let {
                    when {
                        // The extra takes priority over the URI. A non-numeric query value such as
                        // "abc" becomes -1, which then decodes to null.
                        it.hasExtra(EXTRA_AUTH_ACTION) -> it.getIntExtra(EXTRA_AUTH_ACTION, -1)
                        it.data != null -> it.data?.getQueryParameter(EXTRA_AUTH_ACTION)?.toIntOrNull() ?: -1
                        else -> -1
                    }
                } ?: -1

                return findAuthAction(ordinal)
            }
        }
    }
}
