/*
 * Checks how OrderedAccountStatusUseCase turns answers to the order-status request into a flow of
 * Status values, and that it refreshes the product list afterwards. accounts builds an
 * AccountRepository proxy from an answer that either returns a response or throws. products counts
 * fetchProducts calls in refreshes. statuses runs the use case for "order-1" and collects the
 * whole flow with toList. Each expected list therefore holds every emitted status, and runBlocking
 * returns only once the flow completes.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.usecase

import android.app.Application
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AccountRepository
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.ui.products.issue.currentAccount.OrderAccountResponse
import kz.calsavo.app.ui.products.issue.currentAccount.StatusEnum
import kz.calsavo.app.ui.products.issue.currentAccount.usecase.OrderedAccountStatusUseCase.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderedAccountStatusUseCaseTest {

    /**
     * The count belongs to the test instance, so it accumulates across the two statuses calls of
     * one test. JUnit makes a new instance for each test.
     */
    private var refreshes = 0

    /**
     * The server side: each status request gets [answer]; nothing else is called. A failure goes
     * back through the caller's continuation, as a suspending call's exception does.
     */
    @Suppress("UNCHECKED_CAST")
    private fun accounts(answer: () -> OrderAccountResponse) = Proxy.newProxyInstance(
        AccountRepository::class.java.classLoader,
        arrayOf(AccountRepository::class.java)
    ) { _, method, args ->
        check(method.name == "getOrderedAccountStatus") { "unexpected call ${method.name}" }
        // A returned response goes back unchanged as the suspend call's result. A throw is caught
        // by runCatching instead of escaping the proxy.
        runCatching(answer).getOrElse { failure ->
            (args.last() as Continuation<Any?>).intercepted().resumeWith(Result.failure(failure))
            // The continuation was already resumed with the failure through intercepted, which
            // dispatches on the caller's dispatcher. Returning this marker tells the caller to
            // take its result from that resumption.
            COROUTINE_SUSPENDED
        }
    } as AccountRepository

    private val products = Proxy.newProxyInstance(
        ProductsRepository::class.java.classLoader,
        arrayOf(ProductsRepository::class.java)
    ) { _, method, _ ->
        check(method.name == "fetchProducts") { "unexpected call ${method.name}" }
        // Counted on every call, whatever its arguments.
        refreshes++
        Either.Right(Unit)
    } as ProductsRepository

    private fun statuses(answer: () -> OrderAccountResponse) = runBlocking {
        OrderedAccountStatusUseCase(accounts(answer), products).getOrderedAccountStatus("order-1").toList()
    }

    @Test
    fun `an opened account ends the polling with its id, and a refused one with the bank's reason`() {
        // COMPLETED with an account id should give exactly one Issued carrying that id, and then
        // end the flow.
        assertEquals(
            listOf(Status.Issued("KZ02NEW")),
            statuses { OrderAccountResponse("order-1", StatusEnum.COMPLETED, null, "KZ02NEW") }
        )
        // FAILED_TO_OPEN should give one Error whose text is the response's message, with no error
        // code.
        assertEquals(
            listOf(Status.Error("Limit of accounts reached", null)),
            statuses { OrderAccountResponse("order-1", StatusEnum.FAILED_TO_OPEN, "Limit of accounts reached", null) }
        )
        // The product list is refreshed after each final status.
        assertEquals(2, refreshes)
    }

    @Test
    fun `a failed status request shows the server's error`() {
        // Only the message and the error code of this AnthillApiError are expected to reach the
        // Status. The other values are passed as they are.
        val error = AnthillApiError("accounts", 400, 4, "ACC-17", "Order not found", null, null)

        assertEquals(
            listOf(Status.Error("Order not found", "ACC-17")),
            statuses { throw NetworkException(-1, anthillApiError = error) }
        )
    }
}
