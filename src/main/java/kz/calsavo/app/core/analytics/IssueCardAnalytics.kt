/*
 * Turns card-issuing and onboarding steps into analytics events, sent to the main tracker and, for
 * one event, to an optional appsFlyerTracker. Most methods build the event name by appending "new"
 * for the onboarding flow or "old" otherwise, and build a parameter map where null values become
 * "unknown". Phone numbers and iin values pass through encrypted, which runs the Cryptographer and
 * Base64-encodes the result before it enters the map. The class holds no mutable state, so its
 * methods may be called in any order.
 */
package kz.calsavo.app.core.analytics

import android.util.Base64
import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.storage.ProfileStorage
import timber.log.Timber

/**
 * tracker receives every event except the one routed to appsFlyerTracker, which may be null and
 * then drops that event without error.
 */
class IssueCardAnalytics(
    private val tracker: AnalyticsTracker,
    private val appsFlyerTracker: AnalyticsTracker?,
    private val cryptographer: Cryptographer
) {


    fun onAppOpened() {
        tracker.logEvent("app_open")
    }

    fun onAuthenticatedWithRightOtp() {
        tracker.logEvent("app_entrance")
    }

    fun onRegistrationSmsEntered(phoneNumber: String) {
        tracker.logEvent(
            "app_registration_sms",
            mapOf(PHONE_PARAM to encrypted(phoneNumber))
        )
    }

    fun onRegistrationIinEntered(iin: String, phoneNumber: String?) {
        val encryptedIin = encrypted(iin)
        // A null phone is not encrypted; the plain "unknown" marker is sent instead, so the map
        // always holds both keys.
        val encryptedPhone = phoneNumber?.let(::encrypted) ?: UNKNOWN_PARAM
        tracker.logEvent(
            "entering_iin",
            mapOf(IIN_PARAM to encryptedIin, PHONE_PARAM to encryptedPhone)
        )
    }

    fun onBiometricVerificationStarted(isOnboardingFlow: Boolean) {
        // Example: isOnboardingFlow = true gives suffix "new" and event "verification_start_new";
        // false gives "verification_start_old".
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "verification_start_$suffix"
        tracker.logEvent(eventName)
    }

    fun onBiometricVerificationSucceed(isOnboardingFlow: Boolean) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "verification_success_$suffix"
        tracker.logEvent(eventName)
    }

    fun onTariffChosen(isOnboardingFlow: Boolean, cardType: String, phoneNumber: String?, iin: String?) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "tariff_choice_$suffix"
        val encryptedPhone = phoneNumber?.let(::encrypted) ?: UNKNOWN_PARAM
        val encryptedIin = iin?.let(::encrypted) ?: UNKNOWN_PARAM
        tracker.logEvent(
            eventName,
            mapOf(
                PHONE_PARAM to encryptedPhone,
                IIN_PARAM to encryptedIin,
                CARD_TYPE_PARAM to cardType
            )
        )
    }

    fun onUsageTypeChosen(cardType: String, usageType: String, isOnboardingFlow: Boolean) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "reg_product_details_$suffix"
        tracker.logEvent(
            eventName,
            mapOf(CARD_TYPE_PARAM to cardType, USAGE_TYPE_PARAM to usageType)
        )
    }

    /**
     * Differs from onUsageTypeChosen in its event name ("product_detail_" instead of
     * "reg_product_details_") and in sending banking_type instead of card_type; the companion's
     * public banking-type and usage-type constants are exposed for callers.
     */
    fun onBlackCardUsageTypeChosen(
        isOnboardingFlow: Boolean,
        usageType: String,
        bankingType: String
    ) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "product_detail_$suffix"
        tracker.logEvent(
            eventName,
            mapOf(USAGE_TYPE_PARAM to usageType, BANKING_TYPE_PARAM to bankingType)
        )
    }

    fun onCardRequestedSuccessfully(
        isOnboardingFlow: Boolean,
        cardType: String?,
        usageType: String
    ) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "send_request_$suffix"
        tracker.logEvent(
            eventName,
            mapOf(CARD_TYPE_PARAM to (cardType ?: UNKNOWN_PARAM), USAGE_TYPE_PARAM to usageType)
        )
    }

    fun onCardIssuedSuccessfully(
        isOnboardingFlow: Boolean,
        cardType: String?,
        usageType: String
    ) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "card_issued_$suffix"
        tracker.logEvent(
            eventName,
            mapOf(CARD_TYPE_PARAM to (cardType ?: UNKNOWN_PARAM), USAGE_TYPE_PARAM to usageType)
        )
    }

    /**
     * Sends to appsFlyerTracker only, under a fixed event name rather than a suffixed one; the
     * suffix goes into customer_type instead, and the encrypted iin fills af_customer_user_id.
     * Example: cardType null and onboarding false give af_level "unknown" and customer_type "old".
     */
    fun onCardIssuedSuccessfullyAppsFlyer(cardType: String?, iin: String?, isOnboardingFlow: Boolean) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        appsFlyerTracker?.logEvent(
            IssueCardEvents.Actions.AF_LEVEL_ACHIEVED,
            mapOf(
                IssueCardEvents.Param.AF_LEVEL to (cardType ?: UNKNOWN_PARAM),
                IssueCardEvents.Param.AF_CUSTOMER_USER_ID to (iin?.let(::encrypted) ?: UNKNOWN_PARAM),
                IssueCardEvents.Param.CUSTOMER_TYPE to suffix
            )
        )
    }

    fun onPlasticIssuedSuccessfully(isOnboardingFlow: Boolean, cardType: String?) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        val eventName = "card_delivery_order_$suffix"
        tracker.logEvent(
            eventName,
            mapOf(CARD_TYPE_PARAM to (cardType ?: UNKNOWN_PARAM))
        )
    }

    fun onCardPickUp(isOnboardingFlow: Boolean, branchCode: String?, cardType: String?) {
        val suffix = if (isOnboardingFlow) ONBOARDING_SUFFIX else REGULAR_ISSUE_SUFFIX
        // ACTION_CARD_PICKUP already ends in an underscore, so concatenation gives
        // "card_pickup_new" or "card_pickup_old".
        val eventName = "$ACTION_CARD_PICKUP$suffix"
        tracker.logEvent(
            eventName,
            mapOf(
                CARD_TYPE_PARAM to (cardType ?: UNKNOWN_PARAM),
                BRANCH_CODE to (branchCode ?: UNKNOWN_PARAM)
                )
        )
    }

    /**
     * The client id is fetched from ProfileStorage on each call rather than held by this class,
     * and sent unencrypted under the "user" key.
     */
    fun onSoloWidgetOpenSuccess() {
        tracker.logEvent(
            IssueCardEvents.Actions.SOLO_COUNTER_SUCCESS,
            mapOf(IssueCardEvents.Param.USER_PARAM to ProfileStorage.getAthensClientId())
        )
    }

    fun onSoloWidgetOpenFailure() {
        tracker.logEvent(
            IssueCardEvents.Actions.SOLO_COUNTER_FAILED,
            mapOf(IssueCardEvents.Param.USER_PARAM to ProfileStorage.getAthensClientId())
        )
    }

    fun onClickToOpenSoloCard() {
        tracker.logEvent(
            IssueCardEvents.Actions.SOLO_OPENING_SUCCESS,
            mapOf(IssueCardEvents.Param.USER_PARAM to ProfileStorage.getAthensClientId())
        )
    }

    /**
     * Encodes the string as UTF-8, encrypts the bytes, then Base64-encodes them and turns them
     * back into text. The no-argument encrypt() inside the lambda resolves to the ByteArray
     * extension below, not to this function. Base64.DEFAULT keeps line wrapping, so the result
     * ends in a newline.
     */
    private fun encrypted(value: String): String {
        return value
            .encodeToByteArray()
            .asBytesAfter { encrypt() }
            .asBytesAfter { Base64.encode(this, Base64.DEFAULT) }
            .decodeToString()
    }

    /**
     * Applies block to the receiver and returns its result, so encryption and encoding read as one
     * left-to-right chain; being inline, it allocates no lambda object.
     */
    private inline fun ByteArray.asBytesAfter(block: ByteArray.() -> ByteArray): ByteArray = block()

    /**
     * Any exception from the Cryptographer is logged and swallowed; the empty array then
     * Base64-encodes to an empty string, so the event still goes out with a blank value instead of
     * failing.
     */
    private fun ByteArray.encrypt() = try {
        cryptographer.encrypt(this)
    } catch (e: Exception) {
        Timber.e(e)
        // fallback if bad encryption: send no value at all
        ByteArray(0)
    }

    /**
     * The private keys and suffixes shape the event maps above; only the last four constants are
     * public.
     */
    companion object {
        private const val IIN_PARAM = "user_iin"
        private const val PHONE_PARAM = "user_number"
        private const val CARD_TYPE_PARAM = "card_type"
        private const val USAGE_TYPE_PARAM = "usage_type"
        private const val BANKING_TYPE_PARAM = "banking_type"
        private const val UNKNOWN_PARAM = "unknown"
        private const val ONBOARDING_SUFFIX = "new"
        private const val REGULAR_ISSUE_SUFFIX = "old"
        private const val BRANCH_CODE = "branch_code"
        private const val ACTION_CARD_PICKUP = "card_pickup_"

        const val DEBIT_BANKING_TYPE = "debit"
        const val CREDIT_BANKING_TYPE = "credit"
        const val VIRTUAL_USAGE_TYPE = "virtual"
        const val PLASTIC_USAGE_TYPE = "plastic"
    }
}
