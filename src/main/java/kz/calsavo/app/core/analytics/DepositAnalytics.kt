/*
 * Builds analytics payloads for the deposit-opening flow and sends each one to a main tracker and,
 * when one is supplied, to a second tracker. Each public method puts string keys and nullable
 * values into a map. It turns the deposit product id into a fixed analytics name with
 * getDepositName and adds the user's IIN after encrypting it and Base64-encoding it. Both trackers
 * receive the same map instance under the same event name, main tracker first. No state is kept
 * between calls; the only shared inputs are the injected token provider and cryptographer.
 */
package kz.calsavo.app.core.analytics

import android.util.Base64
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.transfer.TransferDTO
import timber.log.Timber

/**
 * When appsFlyerTracker is null, every event goes only to tracker; the cryptographer is used only
 * for the user_iin value.
 */
class DepositAnalytics(
    private val tracker: AnalyticsTracker,
    private val appsFlyerTracker: AnalyticsTracker?,
    private val tokenProvider: TokenProvider,
    private val cryptographer: Cryptographer
) {

    /**
     * The constants fall into four groups: payload keys, event names, analytics deposit names, and
     * the product ids that getDepositName maps to those names.
     */
    companion object {
        private const val DEPOSIT_NAME = "deposit_name"
        private const val DEPOSIT_CURRENCY = "deposit_currency"
        private const val DEPOSIT_SUM = "deposit_sum"
        private const val DEPOSIT_PERIOD = "deposit_period"
        private const val DEPOSIT_RATE = "deposit_rate"
        private const val USER_IIN = "user_iin"
        private const val ERROR_MESSAGE = "error_message"
        private const val REGION = "region"
        private const val ACCOUNT = "account"
        private const val REASON = "reason"
        private const val DEPOSIT_SELECT = "deposit_select"
        private const val DEPOSIT_CALC = "deposit_calc"
        private const val DEPOSIT_SIGN = "deposit_sign"
        private const val DEPOSIT_OPEN_SUCCESS = "deposit_open_success"
        private const val DEPOSIT_IN_PROCESSING = "deposit_in_processing"
        private const val DEPOSIT_OPEN_FAIL = "deposit_open_fail"
        private const val DEPOSIT_OPEN_FAIL_MONEY = "deposit_open_fail_money"
        private const val DEPOSIT_OPEN_FAIL_NESOG = "deposit_open_fail_nesog"
        private const val DEPOSIT_SELECT_REGION = "deposit_select_region"
        private const val DEPOSIT_OPEN_PICK_ACCOUNT = "deposit_open_pick_account"

        private const val DEPOSIT_SO_SNYATIEM = "depozit_so_snyatiem"
        private const val DEPOSIT_BEZ_SNYATIYA = "depozit_bez_snyatiya"
        private const val DEPOSIT_SBER_BEZ_SNYATIEM = "sber_bez_snyatiem"

        /**
         * These ids must match the incoming depositId exactly, since getDepositName compares with
         * string equality.
         */
        private const val DEPOSIT_SO_SNYATIEM_ID = "GROUPDEP.01_MIB"
        private const val DEPOSIT_BEZ_SNYATIYA_ID = "GROUPDEP.10_MIB"
        private const val DEPOSIT_SBER_BEZ_SNYATIEM_ID = "GROUPDEP.29_MIB"
    }

    fun onDepositSelectEvent(
        depositId: String,
        depositCurrency: String
    ) {
        // Values here can be null: an unknown id gives a null deposit_name, and a missing IIN or a
        // failed encryption gives a null user_iin. The keys stay in the map with null values, and
        // what happens to them is left to AnalyticsTracker.
        val map = mapOf(
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        // The same map and event name are logged in this order in every method; the second call is
        // skipped when appsFlyerTracker is null.
        tracker.logEvent(DEPOSIT_SELECT, map)
        appsFlyerTracker?.logEvent(DEPOSIT_SELECT, map)
    }

    /**
     * In this calc step, sum, period and rate are all required, while the later steps accept a
     * null period and rate.
     */
    fun onDepositCalcEvent(
        depositId: String,
        depositCurrency: String,
        depositSum: String,
        depositPeriod: String,
        depositRate: String
    ) {
        val map = mapOf(
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            DEPOSIT_SUM to depositSum,
            DEPOSIT_PERIOD to depositPeriod,
            DEPOSIT_RATE to depositRate,
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_CALC, map)
        appsFlyerTracker?.logEvent(DEPOSIT_CALC, map)
    }

    /**
     * Although the method is named for confirmation, it logs under the deposit_sign event name.
     */
    fun onDepositConfirmEvent(
        depositId: String,
        depositCurrency: String,
        depositSum: String,
        depositPeriod: String?,
        depositRate: String?
    ) {
        val map = mapOf(
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            DEPOSIT_SUM to depositSum,
            DEPOSIT_PERIOD to depositPeriod,
            DEPOSIT_RATE to depositRate,
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_SIGN, map)
        appsFlyerTracker?.logEvent(DEPOSIT_SIGN, map)
    }

    fun onDepositOpenSuccessEvent(
        depositId: String,
        depositCurrency: String,
        depositSum: String,
        depositPeriod: String?,
        depositRate: String?
    ) {
        val map = mapOf(
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            DEPOSIT_SUM to depositSum,
            DEPOSIT_PERIOD to depositPeriod,
            DEPOSIT_RATE to depositRate,
            USER_IIN to tokenProvider.iin?.encrypted()
        )

        tracker.logEvent(DEPOSIT_OPEN_SUCCESS, map)
        appsFlyerTracker?.logEvent(DEPOSIT_OPEN_SUCCESS, map)
    }

    /**
     * This method takes the same inputs as the success event and differs only in the event name,
     * deposit_in_processing.
     */
    fun onDepositProcessingEvent(
        depositId: String,
        depositCurrency: String,
        depositSum: String,
        depositPeriod: String?,
        depositRate: String?
    ) {
        val map = mapOf(
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            DEPOSIT_SUM to depositSum,
            DEPOSIT_PERIOD to depositPeriod,
            DEPOSIT_RATE to depositRate,
            USER_IIN to tokenProvider.iin?.encrypted()
        )

        tracker.logEvent(DEPOSIT_IN_PROCESSING, map)
        appsFlyerTracker?.logEvent(DEPOSIT_IN_PROCESSING, map)
    }

    /**
     * This variant logs the full deposit details plus the error message. The shorter overload
     * below uses the same event name, so consumers of deposit_open_fail can see both payload
     * shapes.
     */
    fun onDepositFailEvent(
        errorMessage: String?,
        depositId: String,
        depositCurrency: String,
        depositSum: String,
        depositPeriod: String?,
        depositRate: String?
    ) {
        val map = mapOf(
            ERROR_MESSAGE to errorMessage,
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            DEPOSIT_SUM to depositSum,
            DEPOSIT_PERIOD to depositPeriod,
            DEPOSIT_RATE to depositRate,
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_OPEN_FAIL, map)
        appsFlyerTracker?.logEvent(DEPOSIT_OPEN_FAIL, map)
    }

    /**
     * This overload is for failures where only the product id is at hand. The payload has just the
     * error, the deposit name and the IIN, without currency, sum, period or rate.
     */
    fun onDepositFailEvent(errorMessage: String?, depositId: String) {
        val map = mapOf(
            ERROR_MESSAGE to errorMessage,
            DEPOSIT_NAME to getDepositName(depositId),
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_OPEN_FAIL, map)
        appsFlyerTracker?.logEvent(DEPOSIT_OPEN_FAIL, map)
    }

    /**
     * This method keeps the same payload as the success event but logs it under
     * deposit_open_fail_money.
     */
    fun onDepositFailMoneyEvent(
        depositId: String,
        depositCurrency: String,
        depositSum: String,
        depositPeriod: String?,
        depositRate: String?
    ) {
        val map = mapOf(
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            DEPOSIT_SUM to depositSum,
            DEPOSIT_PERIOD to depositPeriod,
            DEPOSIT_RATE to depositRate,
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_OPEN_FAIL_MONEY, map)
        appsFlyerTracker?.logEvent(DEPOSIT_OPEN_FAIL_MONEY, map)
    }

    /**
     * The item argument is stored under the "reason" key, and the event is logged as
     * deposit_open_fail_nesog.
     */
    fun onDepositFailAgreementEvent(
        item: String,
        depositId: String,
        depositCurrency: String,
        depositSum: String,
        depositPeriod: String?,
        depositRate: String?
    ) {
        val map = mapOf(
            REASON to item,
            DEPOSIT_NAME to getDepositName(depositId),
            DEPOSIT_CURRENCY to depositCurrency,
            DEPOSIT_SUM to depositSum,
            DEPOSIT_PERIOD to depositPeriod,
            DEPOSIT_RATE to depositRate,
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_OPEN_FAIL_NESOG, map)
        appsFlyerTracker?.logEvent(DEPOSIT_OPEN_FAIL_NESOG, map)
    }

    /**
     * A null city still sends the event, with a null region value.
     */
    fun onDepositSelectRegionEvent(city: CityItemDTO?) {
        val map = mapOf(
            REGION to city?.name,
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_SELECT_REGION, map)
        appsFlyerTracker?.logEvent(DEPOSIT_SELECT_REGION, map)
    }

    /**
     * The account value comes from the getCardAccountIban extension on the product. When account
     * is null, that extension is called on a null receiver.
     */
    fun onDepositPickAccountEvent(account: TransferDTO?) {
        val map = mapOf(
            ACCOUNT to account?.product.getCardAccountIban(),
            USER_IIN to tokenProvider.iin?.encrypted()
        )
        tracker.logEvent(DEPOSIT_OPEN_PICK_ACCOUNT, map)
        appsFlyerTracker?.logEvent(DEPOSIT_OPEN_PICK_ACCOUNT, map)
    }

    /**
     * For example, "GROUPDEP.10_MIB" gives "depozit_bez_snyatiya", while "groupdep.10_mib" or any
     * other id gives null because when compares whole strings with equals.
     */
    private fun getDepositName(id: String): String? {
        return when (id) {
            DEPOSIT_SO_SNYATIEM_ID -> DEPOSIT_SO_SNYATIEM
            DEPOSIT_BEZ_SNYATIYA_ID -> DEPOSIT_BEZ_SNYATIYA
            DEPOSIT_SBER_BEZ_SNYATIEM_ID -> DEPOSIT_SBER_BEZ_SNYATIEM
            else -> null
        }
    }

    // Encrypts and Base64-encodes the value; if encryption fails, null is returned.
    private fun String.encrypted(): String? = try {
        // The IIN string is turned into UTF-8 bytes before encryption. The encrypted bytes are
        // then Base64-encoded with the DEFAULT flag, which wraps the output with newline
        // characters, so the resulting string contains line breaks.
        cryptographer.encrypt(encodeToByteArray())
    } catch (exception: Exception) {
        // Any exception from the cryptographer is logged rather than thrown, so the analytics call
        // never fails because of encryption.
        Timber.e(exception)
        // A null result skips the Base64 step, and the event is sent with user_iin set to null.
        null
    }?.let { Base64.encode(it, Base64.DEFAULT).toString(Charsets.UTF_8) }
}
