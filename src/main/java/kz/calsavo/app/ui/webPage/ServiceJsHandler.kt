/*
 * Bridges a loan web page to native code by exposing public methods to page JavaScript. Each
 * loan-step call logs through Timber and forwards to a LoanAnalytics implementation that Koin
 * picks by loan name. The IIN is read once at construction, and when it is null every analytics
 * event is skipped. showBiometrics launches a biometric screen through WebBiometric, and the
 * result is stored in fields and pushed back to the page through setBiometricsResult.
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

class ServiceJsHandler(
    loanName: String,
    private val activity: BaseActivity,
    private val webView: WebView,
    private val webPageService: WebPageService
) : CoroutineScope, KoinComponent {

    /**
     * Read on every access from the lazily injected contextProvider, so declaring it above that
     * property is harmless.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.ui

    private val contextProvider: CoroutineContextProvider by inject()
    /**
     * The loan name is the Koin qualifier, so "auto_loan" resolves the LoanAnalytics bound under
     * named("auto_loan") on first use.
     */
    private val loanAnalytics: LoanAnalytics by inject(named(loanName))
    /**
     * Any name other than the three constants gives an empty product label.
     */
    private val productName = when(loanName) {
        MARKET_LOAN -> "Market"
        EXPRESS_LOAN -> "Express"
        AUTO_LOAN -> "Auto"
        else -> ""
    }

    /**
     * Read only once, so later profile changes go unseen here.
     */
    private val iin: String? = ProfileStorage.getIin()
    private var biometricResult: Boolean = false
    private var externalDatabaseRefID = String.empty()
    /**
     * AndroidX throws if this registration happens after the activity is STARTED, so the handler
     * must be built during activity creation.
     */
    private val startForResult = activity.registerForActivityResult(WebBiometric()) { (bool, refid) ->
        biometricResult = bool
        // The quotes make it a JavaScript string literal, so true with refid abc runs
        // setBiometricsResult(true,"abc").
        externalDatabaseRefID = "\"$refid\""
        webView.loadUrl("javascript:setBiometricsResult($biometricResult,$externalDatabaseRefID)")

        // Reported only for a successful scan.
        if(iin != null && bool) loanAnalytics.verificationSuccess(iin, productName)
    }

    init {
        // Sends takeLoan once per handler instance, on top of any later call from the page.
        takeLoan()
    }

    @JavascriptInterface
    fun showBiometrics(needScanDoc: String) {
        // When biometric auth is not required, no verificationStart is sent and nothing is
        // launched.
        if(!webPageService.permissions.needBiometryAuth) return

        Timber.d("NeedScanDoc: $needScanDoc")
        if(iin != null) loanAnalytics.verificationStart(iin, productName)
        // toBoolean is true only for "true" in any letter case, and the result is inverted: "true"
        // launches with false, while "1" or any other text launches with true as arg_scan_id.
        startForResult.launch(!needScanDoc.toBoolean())
    }

    @JavascriptInterface
    fun getBiometricsResult(): Boolean {
        // Holds the last outcome, which is false until the first result arrives and is not reset
        // by a new scan.
        return biometricResult
    }

    /**
     * The page calls these methods by their Kotlin names, so renaming one breaks the page call
     * even though the code still compiles.
     */
    @JavascriptInterface
    fun takeLoan() {
        Timber.d("takeLoan $iin")
        if(iin != null) {
            toast("takeLoan $productName")
            loanAnalytics.takeLoan(iin)
        }
    }

    @JavascriptInterface
    fun startLoan(sum: String, periodInMonth: String) {
        Timber.d("startLoan $sum, $periodInMonth")
        if(iin != null) {
            toast("startLoan $sum, $periodInMonth")
            loanAnalytics.startLoan(iin, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun sendLoan(sum: String, periodInMonth: String) {
        Timber.d("sendLoan $sum, $periodInMonth")
        if(iin != null) {
            toast("sendLoan $sum, $periodInMonth")
            loanAnalytics.sendLoan(iin, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun approveLoan(sum: String, periodInMonth: String) {
        Timber.d("approveLoan $sum, $periodInMonth")
        if(iin != null) {
            toast("approveLoan $sum, $periodInMonth")
            loanAnalytics.approveLoan(iin, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun denyLoan(rejectionType: String, rejectionId: String, rejectionIdCode: String) {
        Timber.d("denyLoan rejectionType:$rejectionType rejectionId:$rejectionId " +
                "rejectionIdCode:$rejectionIdCode")
        if(iin != null) {
            toast("denyLoan rejectionType:$rejectionType rejectionId:$rejectionId " +
                    "rejectionIdCode:$rejectionIdCode")
            loanAnalytics.denyLoan(iin, rejectionType, rejectionId, rejectionIdCode)
        }
    }

    @JavascriptInterface
    fun signedLoan(sum: String, periodInMonth: String) {
        Timber.d("signedLoan $sum, $periodInMonth")
        if(iin != null) {
            toast("signedLoan $sum, $periodInMonth")
            loanAnalytics.signedLoan(iin, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun contractSignedLoan(sum: String, periodInMonth: String) {
        Timber.d("contractSignedLoan $sum, $periodInMonth")
        if(iin != null) {
            toast("contractSignedLoan $sum, $periodInMonth")
            loanAnalytics.contractSignedLoan(iin, sum, periodInMonth)
        }
    }

    /**
     * Feeds contractSignedCall, not contractSignedLoan.
     */
    @JavascriptInterface
    fun loan_contract_sign_call(sum: String, periodInMonth: String) {
        Timber.d("loan_contract_sign_call $sum, $periodInMonth")
        if(iin != null) {
            toast("loan_contract_sign_call $sum, $periodInMonth")
            loanAnalytics.contractSignedCall(iin, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun contractDoneLoan(sum: String, periodInMonth: String) {
        Timber.d("contractDoneLoan $sum, $periodInMonth")
        if(iin != null) {
            toast("contractDoneLoan $sum, $periodInMonth")
            loanAnalytics.contractDoneLoan(iin, sum, periodInMonth)
        }
    }

    @JavascriptInterface
    fun auto_coming_soon() {
        Timber.d("auto_coming_soon")
        // Requires an IIN even though autoComingSoon takes none.
        if(iin != null) {
            toast("auto_coming_soon")
            loanAnalytics.autoComingSoon()
        }
    }

    @JavascriptInterface
    fun shareText(text: String) {
        Timber.d("shareText $text")
        // Sent without a chooser, and not gated on the IIN.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(intent)
    }

    private fun toast(msg: String) {}

    /**
     * The Boolean input becomes the arg_scan_id extra, and the output pairs success with the
     * reference ID.
     */
    class WebBiometric: ActivityResultContract<Boolean, Pair<Boolean, String>>() {
        override fun createIntent(context: Context, input: Boolean?): Intent {
            return Intent(context, ShowBiometricActivity::class.java).apply {
                putExtra("arg_scan_id", input)
            }
        }

        /**
         * Only RESULT_OK counts as success, and a missing intent or extra yields String.empty() as
         * the ID.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, String> {
            return Pair(
                (resultCode == Activity.RESULT_OK),
                intent?.getStringExtra(EXTERNAL_DATABASE_REFID)
                    ?: String.empty()
            )
        }
    }

    companion object {
        const val name = "WebCreditFlow"
        const val AUTO_LOAN = "auto_loan"
        const val MARKET_LOAN = "market_loan"
        const val EXPRESS_LOAN = "express_loan"
        const val ECP_REQUEST = "/invoices/auto-loan&type=get_ecp"
        const val EXTERNAL_DATABASE_REFID = "external_database_refid"
    }
}
