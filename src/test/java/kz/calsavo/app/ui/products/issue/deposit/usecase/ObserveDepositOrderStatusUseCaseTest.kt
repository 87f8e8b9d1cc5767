/*
 * Checks that ObserveDepositOrderStatusUseCase requests the deposit order's status once when the
 * answer is final, and emits exactly one Status for it. statuses builds a fresh DepositApi proxy
 * for each case. The proxy answers getOrderStatus from answer, passes a throw back through the
 * caller's continuation, and counts requests. It then collects the whole flow of invoke("DO1")
 * under runBlocking.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import android.app.Application
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.api.DepositApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositStatusResponseDTO
import kz.calsavo.app.ui.products.issue.deposit.processing.StatusEnum
import kz.calsavo.app.ui.products.issue.deposit.usecase.ObserveDepositOrderStatusUseCase.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The deposit's processing screen (J41) ends on the order's first final status the bank gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObserveDepositOrderStatusUseCaseTest {

    /** The server side: each status request gets [answer]; a failure goes back through the caller's continuation. */
    @Suppress("UNCHECKED_CAST")
    private fun statuses(answer: () -> DepositStatusResponseDTO) = runBlocking {
        // Local to one statuses call, so every case starts from zero requests.
        var calls = 0
        val api = Proxy.newProxyInstance(DepositApi::class.java.classLoader, arrayOf(DepositApi::class.java)) { _, method, args ->
            check(method.name == "getOrderStatus") { "unexpected call ${method.name}" }
            // A second request fails this check. The exception is thrown from inside the proxy,
            // fails the test, and so pins each status tried here as final.
            check(++calls == 1) { "polled again after a final status" }
            // A returned DTO is the call's result. A thrown one is delivered through the
            // intercepted continuation, and COROUTINE_SUSPENDED tells the caller to wait for that
            // delivery.
            runCatching(answer).getOrElse { failure ->
                (args.last() as Continuation<Any?>).intercepted().resumeWith(Result.failure(failure))
                COROUTINE_SUSPENDED
            }
        } as DepositApi
        ObserveDepositOrderStatusUseCase(api).invoke("DO1").toList()
    }

    /**
     * Builds a response for order "DO1" with the given status and optional message. The test never
     * checks the account value.
     */
    private fun answer(status: StatusEnum, message: String? = null) = DepositStatusResponseDTO("DO1", message, "KZ99DEPO1", status)

    @Test
    fun `an opened deposit ends the watch, a failed opening or funding with the bank's reason, a failed request with its code`() {
        // Issued carries no data, so only its presence is compared.
        assertEquals(listOf(Status.Issued), statuses { answer(StatusEnum.COMPLETED) })
        assertEquals(listOf(Status.Error("Не удалось открыть", null)), statuses { answer(StatusEnum.FAILED_TO_OPEN, "Не удалось открыть") })
        // FAILED_TO_REPLENISH is expected to be handled like FAILED_TO_OPEN. The response's
        // message becomes the Error text and the code is null.
        assertEquals(listOf(Status.Error("Недостаточно средств", null)), statuses { answer(StatusEnum.FAILED_TO_REPLENISH, "Недостаточно средств") })

        val error = AnthillApiError("deposits", 404, 4, "ANTHILL.40400053", "Заявка не найдена", null, null)
        // A NetworkException carrying an AnthillApiError should yield that error's message and
        // code.
        assertEquals(
            listOf(Status.Error("Заявка не найдена", "ANTHILL.40400053")),
            statuses { throw NetworkException(-1, anthillApiError = error) }
        )
    }
}
