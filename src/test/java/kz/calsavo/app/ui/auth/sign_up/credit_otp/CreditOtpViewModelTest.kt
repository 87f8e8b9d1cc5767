/*
 * Covers the loan OTP step: a wrong code, three wrong codes in a row, and a refusal by hand. The
 * LoansApi proxy accepts OTP generation and records every confirm request. A refusal (decision
 * "0") succeeds at once, while a request with a code fails with wrongCode, delivered later on the
 * main looper. Analytics keep only event keys, and the Cryptographer returns its input unchanged.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_otp

import android.app.Application
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kz.calsavo.app.R
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.core.analytics.AnalyticsTracker
import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.data.remote.model.product.loan.ConfirmForteBlackLoanRequest
import kz.calsavo.app.domain.products.loans.forteblack.ConfirmForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.GenerateForteBlackLoanOtpUseCase
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RefuseForteBlackLoanUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditOtpViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Every confirm request the server received; each code is answered as wrong. */
    private val confirmRequests = mutableListOf<ConfirmForteBlackLoanRequest>()
    private val events = mutableListOf<String>()

    /**
     * The error every code confirmation fails with; the first test expects it shown as the
     * wrong-code message.
     */
    private val wrongCode = NetworkException(
        -1,
        anthillApiError = AnthillApiError("anthill", 400, 0, "ANTHILL.40059604", "wrong code", null, null)
    )

    private val api = Proxy.newProxyInstance(LoansApi::class.java.classLoader, arrayOf(LoansApi::class.java)) { _, method, args ->
        when (method.name) {
            "generateForteBlackLoanOtp" -> Unit
            "confirmForteBlackLoan" -> {
                val request = args!![0] as ConfirmForteBlackLoanRequest
                // Recorded before answering, so refusals are counted alongside codes.
                confirmRequests.add(request)
                // The refusal (decision "0") goes through; a signature with a code is refused, the
                // way Retrofit fails a suspending call: through the continuation.
                if (request.decision == "0") Unit else failLater(args.last(), wrongCode)
            }
            else -> error("unexpected call ${method.name}")
        }
    } as LoansApi

    /**
     * Returning COROUTINE_SUSPENDED makes the caller suspend; it resumes with the failure only
     * when the main looper runs the posted task, which is why enter idles the looper.
     */
    private fun failLater(continuation: Any?, error: Throwable): Any {
        @Suppress("UNCHECKED_CAST")
        Handler(Looper.getMainLooper()).post { (continuation as Continuation<Any?>).resumeWith(Result.failure(error)) }
        return COROUTINE_SUSPENDED
    }

    private fun enter(code: String) {
        viewModel.onOtpEntered(code)
        // Runs the confirm call and the posted failure before the test reads the state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Built with request id "req-7", which every confirm request must carry.
     */
    private val viewModel = CreditOtpViewModel(
        "req-7",
        false,
        GenerateForteBlackLoanOtpUseCase(api),
        RefuseForteBlackLoanUseCase(api),
        ConfirmForteBlackLoanUseCase(api),
        ObserveForteBlackLoanStatusUseCase(api),
        TakeLoanAnalytics(
            object : AnalyticsTracker {
                // Only the key is kept; parameters are dropped.
                override fun logEvent(key: String, params: Map<String, Any?>?) {
                    events.add(key)
                }
            },
            null,
            object : Cryptographer {
                override fun encrypt(data: ByteArray) = data
            }
        )
    )

    @Test
    fun `a wrong code shows its own message and returns to the code entry`() {
        enter("1111")

        // A cast failure here means some other state was posted.
        val error = viewModel.stateLiveData.value as CreditOtpState.Error
        assertEquals(context.getString(R.string.wrong_sms_code_message), error.dialogMessage.getString(context))
        // Retrying from the error state goes back to waiting for a code.
        error.onRetryClicked()
        assertEquals(CreditOtpState.WaitingForOtpInput, viewModel.stateLiveData.value)
        // Decision "1" carries the typed code; a single wrong code sends no refusal.
        assertEquals(listOf(ConfirmForteBlackLoanRequest("req-7", "1", "1111")), confirmRequests)
    }

    @Test
    fun `the third wrong code refuses the loan for the client`() {
        enter("1111")
        enter("2222")
        enter("3333")

        // isByUser false marks the refusal that follows the third wrong code.
        assertEquals(CreditOtpState.Refused(isByUser = false), viewModel.stateLiveData.value)
        assertEquals(ConfirmForteBlackLoanRequest("req-7", "0", null), confirmRequests.last())
        // Four requests: three codes plus the automatic refusal.
        assertEquals(4, confirmRequests.size)
        // substringBeforeLast drops whatever follows the last underscore; exactly one canceled
        // event is logged, none for the wrong codes.
        assertEquals(listOf("loan_canceled"), events.map { it.substringBeforeLast('_') })
    }

    @Test
    fun `refusing by hand is sent as the client's own refusal`() {
        // Not followed by idling: the refusal answer returns directly instead of suspending.
        viewModel.onRefuseLoanClicked()

        assertEquals(CreditOtpState.Refused(isByUser = true), viewModel.stateLiveData.value)
        // A manual refusal sends the same request as the automatic one, decision "0" with no code.
        assertEquals(listOf(ConfirmForteBlackLoanRequest("req-7", "0", null)), confirmRequests)
        assertEquals(listOf("loan_refuse_click"), events.map { it.substringBeforeLast('_') })
    }
}
