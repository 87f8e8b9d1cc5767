/*
 * Verifies how the view model polls the loan status for its request id, shows each answer on
 * stateLiveData and posts to processedLiveData once the next screen is known. The answers queue
 * gives one reply per poll, and removeFirst throws on an empty queue, so any extra poll fails the
 * test. Time moves only as runPolls idles the main looper for the given seconds.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_processing

import android.app.Application
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kz.calsavo.app.R
import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanStatusResponseDTO
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProcessingCreditViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    /** What the status endpoint answers, one entry a poll: a status or an exception to throw. */
    private val answers = ArrayDeque<Any>()
    /**
     * Request ids sent with each poll, in order; their count is the number of polls.
     */
    private val polledIds = mutableListOf<String>()

    private val api = Proxy.newProxyInstance(LoansApi::class.java.classLoader, arrayOf(LoansApi::class.java)) { _, method, args ->
        check(method.name == "getForteBlackLoanStatus") { "unexpected call ${method.name}" }
        polledIds.add(args!![0] as String)
        when (val answer = answers.removeFirst()) {
            // A failed call reaches the caller through its continuation, as Retrofit delivers it.
            is Throwable -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = args.last() as Continuation<Any?>
                Handler(Looper.getMainLooper()).post { continuation.resumeWith(Result.failure(answer)) }
                COROUTINE_SUSPENDED
            }
            else -> answer
        }
    } as LoansApi

    /**
     * Only a "ru" message is given; the tests expect that text as the description.
     */
    private fun status(status: LoanStatus, message: String = "") =
        ForteBlackLoanStatusResponseDTO(status, mapOf("ru" to message))

    /**
     * Built only after the answers are queued, since polling begins without any further call.
     */
    private fun viewModel() = ProcessingCreditViewModel("req-1", ObserveForteBlackLoanStatusUseCase(api))

    /**
     * idleFor(0) runs only what is already due, such as the first poll.
     */
    private fun runPolls(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun `processing moves the bar with the bank's message, then a request awaiting confirmation goes on once`() {
        answers.addAll(listOf(status(LoanStatus.PROCESSING, "Checking"), status(LoanStatus.AWAITING_CONFIRMATION)))
        val viewModel = viewModel()
        val processed = mutableListOf<LoanStatus>()
        // An active observer is attached before polling; the declined test adds an empty one as
        // well.
        viewModel.processedLiveData.observeForever { processed.add(it) }

        runPolls()
        val state = viewModel.stateLiveData.value as ProcessingCreditState.Processing
        // The first processing answer moves the bar to 1.
        assertEquals(1, state.progress)
        assertEquals("Checking", state.description.getString(context))

        // Ten seconds are enough for the second poll.
        runPolls(10)
        assertEquals(listOf(LoanStatus.AWAITING_CONFIRMATION), processed)
        // Polling stops once the next screen is known.
        runPolls(30)
        // Two polls in total: thirty more seconds bring no third, which would also throw on the
        // empty queue.
        assertEquals(listOf("req-1", "req-1"), polledIds)
    }

    @Test
    fun `a declined request shows the bank's reason and nothing goes on`() {
        answers.add(status(LoanStatus.DECLINED, "Income too low"))
        val viewModel = viewModel()
        viewModel.processedLiveData.observeForever { }

        runPolls()
        val state = viewModel.stateLiveData.value as ProcessingCreditState.Declined
        assertEquals("Income too low", state.description.getString(context))
        // A declined request never posts to processedLiveData.
        assertNull(viewModel.processedLiveData.value)
    }

    @Test
    fun `a failed status request shows the common error, and retry polls again`() {
        // The first poll throws IOException; the queued status is for the poll after retry.
        answers.addAll(listOf(IOException("offline"), status(LoanStatus.AWAITING_DECISION)))
        val viewModel = viewModel()
        val processed = mutableListOf<LoanStatus>()
        viewModel.processedLiveData.observeForever { processed.add(it) }

        runPolls()
        val state = viewModel.stateLiveData.value as ProcessingCreditState.Error
        // A failed request shows the shared common_error text, not a message from the bank.
        assertEquals(context.getString(R.string.common_error), state.description.getString(context))

        viewModel.onRetryClicked()
        // Retry polls again at once, and AWAITING_DECISION also lets the flow go on.
        runPolls()
        assertEquals(listOf(LoanStatus.AWAITING_DECISION), processed)
    }
}
