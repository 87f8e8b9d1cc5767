/*
 * Checks how CheckPaymentAmountLimitUseCase maps the bank's limit answer to a
 * PaymentAmountLimitState, and that a failed request comes back untouched. The use case runs over
 * paymentsRepository with a proxy API that answers only checkPaymentAmountLimit. state runs the
 * suspend call in runBlocking and reduces the Either to the state, or to the failure it carried.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.ui.main.payments.paymentsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The bank's limit answer decides whether the pay screen may go on: the day limit first, then the service's bounds. */
class CheckPaymentAmountLimitUseCaseTest {

    private fun useCase(answer: () -> CheckPaymentAmountLimitResponse): CheckPaymentAmountLimitUseCase {
        // A suspend call may answer at once: the proxy returns the bank's answer (or throws its failure) without suspending
        val api = Proxy.newProxyInstance(PaymentsApi::class.java.classLoader, arrayOf(PaymentsApi::class.java)) { _, method, _ ->
            if (method.name == "checkPaymentAmountLimit") answer() else throw UnsupportedOperationException(method.name)
        } as PaymentsApi
        // Any other API call throws UnsupportedOperationException, so reaching another endpoint
        // fails the test.
        return CheckPaymentAmountLimitUseCase(paymentsRepository(api))
    }

    /**
     * The first flag is true only when bad is null and dayExceeded is not true; the three amounts
     * are the same in every case.
     */
    private fun response(bad: Int?, dayExceeded: Boolean?) =
        CheckPaymentAmountLimitResponse(bad == null && dayExceeded != true, bad, dayExceeded, BigDecimal(100), BigDecimal(500000), BigDecimal.ZERO)

    /**
     * Returns the limitState of a Right, or the payload of a Left.
     */
    private fun state(bad: Int?, dayExceeded: Boolean?): Any? = runBlocking {
        // The same params go out in every case, so only bad and dayExceeded vary between the
        // cases.
        when (val r = useCase { response(bad, dayExceeded) }(CheckPaymentAmountParams("3", "302", 2500.0))) {
            is Either.Right -> r.b.limitState
            is Either.Left -> r.a
        }
    }

    @Test
    fun `the day limit wins over the service bounds, 1 is above the maximum, -1 below the minimum, anything else passes`() {
        // bad is 1, but dayExceeded true wins, giving DAY_AMOUNT_LIMIT_EXCEEDED.
        assertEquals(PaymentAmountLimitState.DAY_AMOUNT_LIMIT_EXCEEDED, state(1, true))
        assertEquals(PaymentAmountLimitState.GREATER_THAN_MAX, state(1, false))
        // A null dayExceeded is treated like false, and -1 maps to LESS_THAN_MIN.
        assertEquals(PaymentAmountLimitState.LESS_THAN_MIN, state(-1, null))
        // Here the response's first flag is false, since bad is not null, yet the state is
        // SUCCESS: the state follows bad and dayExceeded.
        assertEquals(PaymentAmountLimitState.SUCCESS, state(0, false))
        assertEquals(PaymentAmountLimitState.SUCCESS, state(null, null))
    }

    @Test
    fun `a failed request reaches the screen as it came`() {
        val failure = IllegalStateException("no network")
        // IllegalStateException is unchecked, so the proxy throws it as it is, and a null first
        // parameter is accepted.
        val result = runBlocking { useCase { throw failure }(CheckPaymentAmountParams(null, "302", 2500.0)) }
        // assertSame requires the very instance thrown, not a wrapper around it.
        assertSame(failure, (result as Either.Left).a)
    }
}
