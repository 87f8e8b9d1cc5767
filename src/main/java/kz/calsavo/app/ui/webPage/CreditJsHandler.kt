/*
 * Bridges JavaScript calls from a loan web page to native biometric verification and to loan
 * analytics events. Construction picks the `LoanAnalytics` instance by the `loanName` qualifier,
 * maps that name to a product label, reads `iin` once and registers the biometric result launcher.
 * Because AndroidX only allows `registerForActivityResult` before the activity is STARTED, the
 * handler must be created early. `showBiometrics` starts `ShowBiometricActivity` through
 * `WebBiometric`, and the result is pushed back into the page through `setBiometricsResult`. The
 * remaining bridge methods log their arguments and forward them to analytics only when `iin` is
 * present.
 */
package kz.calsavo.app.ui.webPage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContract

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils.empty

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named

import timber.log.Timber

/**
 * Обработчик Js-вызовов из веба.
 */
class CreditJsHandler(
    loanName: String,
    private val activity: BaseActivity,
    private val webView: WebView
) : CoroutineScope, KoinComponent {

    private val contextProvider by inject<CoroutineContextProvider>()
    override val coroutineContext: CoroutineContext get() = contextProvider.ui

    private val loanAnalytics by inject<LoanAnalytics>(named(loanName))

    /**
     * For example, "auto_loan" gives "Auto"; any name outside the three companion constants gives
     * an empty label, which is still passed to the verification events.
     */
    private val productName: String = when (loanName) {
        AUTO_LOAN -> "Auto"
        EXPRESS_LOAN -> "Express"
        MARKET_LOAN -> "Market"
        else -> ""
    }

    /**
     * Read once at construction; if it is null, every analytics call below is skipped, although
     * the log lines still run.
     */
    private val iin = ProfileStorage.getIin()

    private var biometricResult = false
    private var externalDatabaseRefID: String = String.empty()

    /**
     * The callback runs on the main thread when `ShowBiometricActivity` returns; it stores the
     * outcome so `getBiometricsResult` can report it later.
     */
    private val startForResult = activity.registerForActivityResult(WebBiometric()) { result ->
        biometricResult = result.first
        // The quotes turn the id into a JavaScript string literal: an id abc becomes
        // `javascript:setBiometricsResult(true,"abc")`, and a missing id becomes `""`.
        externalDatabaseRefID = "\"${result.second}\""
        webView.loadUrl("javascript:setBiometricsResult($biometricResult,$externalDatabaseRefID)")
        // A success event is recorded only for RESULT_OK with a known `iin`; failed verifications
        // send no event here.
        if (iin != null && biometricResult) {
            loanAnalytics.verificationSuccess(iin = iin, product = productName)
        }
    }

    /**
     * Property initializers and `init` run in declaration order, so `iin` and `productName` are
     * already set when this fires. One takeLoan event is therefore recorded per handler instance,
     * in addition to any calls from the page.
     */
    init {
        takeLoan()
    }

    @JavascriptInterface
    fun showBiometrics(needScanDoc: String) {
        Timber.d("NeedScanDoc: $needScanDoc")
        if (iin != null) {
            loanAnalytics.verificationStart(iin = iin, product = productName)
        }
        // The flag is inverted before it becomes the `arg_scan_id` extra: "true" (in any case)
        // launches with false, while "false", "1" or any other text launches with true.
        startForResult.launch(!needScanDoc.toBoolean())
    }

    /**
     * Returns false until the first biometric result arrives, then keeps the latest outcome for
     * the life of this handler.
     */
    @JavascriptInterface
    fun getBiometricsResult(): Boolean {
        return biometricResult
    }

    /**
     * Takes a Boolean that is passed as an intent extra and returns a pair of success flag and
     * external database reference id.
     */
    class WebBiometric : ActivityResultContract<Boolean, Pair<Boolean, String>>() {

        override fun createIntent(
            context: Context, input: Boolean,
        ): Intent {
            return Intent(context, ShowBiometricActivity::class.java)
                .putExtra("arg_scan_id", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, String> {
            // Only RESULT_OK counts as success; a cancelled or any other code gives false, and a
            // null intent or an absent extra gives an empty id.
            val success = resultCode == Activity.RESULT_OK
            val externalDatabaseRefID = intent?.getStringExtra(EXTERNAL_DATABASE_REFID)
                ?: String.empty()
            return success to externalDatabaseRefID
        }
    }

    @JavascriptInterface
    fun takeLoan() {
        Timber.d("takeLoan " + iin)
        // Each bridge method follows the same pattern: it logs, then calls the no-op `toast` and
        // analytics inside `iin?.let`.
        iin?.let {
            toast("takeLoan " + productName)
            loanAnalytics.takeLoan(it)
        }
    }

    @JavascriptInterface
    fun startLoan(sum: String, periodInMonth: String) {
        Timber.d("startLoan $sum, $periodInMonth")
        iin?.let {
            toast("startLoan $sum, $periodInMonth")
            loanAnalytics.startLoan(it, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun sendLoan(sum: String, periodInMonth: String) {
        Timber.d("sendLoan $sum, $periodInMonth")
        iin?.let {
            toast("sendLoan $sum, $periodInMonth")
            loanAnalytics.sendLoan(it, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun approveLoan(sum: String, periodInMonth: String) {
        Timber.d("approveLoan $sum, $periodInMonth")
        iin?.let {
            toast("approveLoan $sum, $periodInMonth")
            loanAnalytics.approveLoan(it, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun denyLoan(rejectionType: String, rejectionId: String, rejectionIdCode: String) {
        Timber.d("denyLoan rejectionType:$rejectionType rejectionId:$rejectionId rejectionIdCode:$rejectionIdCode")
        iin?.let {
            toast("denyLoan rejectionType:$rejectionType rejectionId:$rejectionId rejectionIdCode:$rejectionIdCode")
            loanAnalytics.denyLoan(it, rejectionType, rejectionId, rejectionIdCode)
        }
    }

    @JavascriptInterface
    fun signedLoan(sum: String, periodInMonth: String) {
        Timber.d("signedLoan $sum, $periodInMonth")
        iin?.let {
            toast("signedLoan $sum, $periodInMonth")
            loanAnalytics.signedLoan(it, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun contractSignedLoan(sum: String, periodInMonth: String) {
        Timber.d("contractSignedLoan $sum, $periodInMonth")
        iin?.let {
            toast("contractSignedLoan $sum, $periodInMonth")
            loanAnalytics.contractSignedLoan(it, sum, periodInMonth)
        }
    }

    /**
     * Exposed to the page under this exact name, which is why it differs in style from the others;
     * it forwards to `contractSignedCall`.
     */
    @JavascriptInterface
    fun loan_contract_sign_call(sum: String, periodInMonth: String) {
        Timber.d("loan_contract_sign_call $sum, $periodInMonth")
        iin?.let {
            toast("loan_contract_sign_call $sum, $periodInMonth")
            loanAnalytics.contractSignedCall(it, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun contractDoneLoan(sum: String, periodInMonth: String) {
        Timber.d("contractDoneLoan $sum, $periodInMonth")
        iin?.let {
            toast("contractDoneLoan $sum, $periodInMonth")
            loanAnalytics.contractDoneLoan(it, sum, periodInMonth)
        }
    }

    /**
     * Requires `iin` even though the analytics call takes no arguments.
     */
    @JavascriptInterface
    fun auto_coming_soon() {
        Timber.d("auto_coming_soon")
        iin?.let {
            toast("auto_coming_soon")
            loanAnalytics.autoComingSoon()
        }
    }

    // Intentionally does nothing
    private fun toast(msg: String) {
    }

    companion object {
        const val name: String = "WebCreditFlow"

        const val EXPRESS_LOAN: String = "express_loan"
        const val MARKET_LOAN: String = "market_loan"
        const val AUTO_LOAN: String = "auto_loan"

        const val ECP_REQUEST: String = "/invoices/auto-loan&type=get_ecp"

        /**
         * Intent extra key that `WebBiometric.parseResult` reads the reference id from.
         */
        const val EXTERNAL_DATABASE_REFID: String = "external_database_refid"
    }
}
