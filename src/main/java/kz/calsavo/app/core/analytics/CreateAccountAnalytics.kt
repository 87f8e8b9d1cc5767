/*
 * Reports steps of an account-opening flow to an optional Firebase tracker, one event per method,
 * named from CreateAccountEvents.Action. Unlike the code-word events, the IIN comes from the
 * caller on every call and is passed through encryptToBase64 with the injected Cryptographer each
 * time. It is sent under user_iin, next to any extra value such as currency, city or error
 * message. Nothing is cached between calls.
 */
package kz.calsavo.app.core.analytics

import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.extension.encryptToBase64

class CreateAccountAnalytics(
    private val firebaseTracker: AnalyticsTracker?,
    private val cryptographer: Cryptographer,
) {
    fun openAccount(iin: String) {
        // With a null firebaseTracker the safe call skips the whole call, argument evaluation
        // included, so no encryption runs and nothing is logged.
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_OPEN_MENU,
            mapOf(CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer))
        )
    }

    /**
     * Only the IIN is sent here, and no detail about the error itself goes into the event.
     */
    fun fatcaError(iin: String) {
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_OPEN_MENU_FATCA_ERROR,
            mapOf(CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer))
        )
    }

    fun currencyPick(iin: String, currency: String) {
        // The currency is sent as given, and only the IIN goes through encryption.
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_CURRENCY_PICK,
            mapOf(
                CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer),
                CreateAccountEvents.Parameter.PARAM_CURRENCY to currency
            )
        )
    }

    fun cityPick(iin: String, city: String) {
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_CITY_PICK,
            mapOf(
                CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer),
                CreateAccountEvents.Parameter.PARAM_CITY to city
            )
        )
    }

    fun accountOpenRequest(iin: String) {
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_OPEN_REQUEST,
            mapOf(CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer))
        )
    }

    fun accountOpenSuccess(iin: String) {
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_OPEN_SUCCESS,
            mapOf(CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer))
        )
    }

    fun accountOpenFail(iin: String, errorMessage: String) {
        // The error text is passed through verbatim next to the encrypted IIN.
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_OPEN_FAIL,
            mapOf(
                CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer),
                CreateAccountEvents.Parameter.PARAM_ERROR_MESSAGE to errorMessage,
            )
        )
    }

    fun accountOpenInProcessing(iin: String) {
        firebaseTracker?.logEvent(
            CreateAccountEvents.Action.ACCOUNT_OPEN_IN_PROCESSING,
            mapOf(
                CreateAccountEvents.Parameter.PARAM_USER_IIN to iin.encryptToBase64(cryptographer),
            )
        )
    }
}
