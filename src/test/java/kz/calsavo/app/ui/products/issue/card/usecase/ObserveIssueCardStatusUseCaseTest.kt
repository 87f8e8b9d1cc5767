/*
 * Collects ObserveIssueCardStatusUseCase's flow with toList against a proxy ProductsApi whose
 * getCardStatus returns a given status or fails with a given exception. Each case must yield
 * exactly one Status and then complete. A done order gives the card's id and IBAN. An error status
 * gives an empty error, and a thrown NetworkException carries the bank's message and code.
 */
package kz.calsavo.app.ui.products.issue.card.usecase

import android.app.Application
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.data.remote.model.product.card.CardStatusResponseDTO
import kz.calsavo.app.data.remote.model.product.card.StatusEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** How a card order's status, as the bank reports it, ends the watch of an issued card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObserveIssueCardStatusUseCaseTest {

    /** A bank whose card-status call answers [answer] (a status, or an exception it throws). */
    private fun bank(answer: Any): ProductsApi = Proxy.newProxyInstance(
        ProductsApi::class.java.classLoader, arrayOf(ProductsApi::class.java)
    ) { _, method, args ->
        check(method.name == "getCardStatus") { method.name }
        // A plain value returned from the proxy is the suspending call's result, given without
        // suspending.
        if (answer !is Throwable) return@newProxyInstance answer
        // A failed call resumes the caller with the exception, as a suspending call does
        @Suppress("UNCHECKED_CAST")
        (args.last() as Continuation<Any?>).resumeWith(Result.failure(answer))
        // Returning COROUTINE_SUSPENDED tells the caller the result arrives through the
        // Continuation, which was already resumed.
        COROUTINE_SUSPENDED
    } as ProductsApi

    /**
     * Only the IBAN, the id and the status are set; the id and IBAN are what an Issued status
     * carries.
     */
    private fun status(s: StatusEnum, id: String? = null, iban: String? = null) =
        CardStatusResponseDTO(iban, null, null, id, null, null, null, s)

    /**
     * toList returns only when the flow completes, so runBlocking would hang on a flow that keeps
     * watching.
     */
    private fun watch(answer: Any) = runBlocking { ObserveIssueCardStatusUseCase(bank(answer))("PO1").toList() }

    @Test
    fun `a done order gives the card, a failed one or the bank's refusal ends the watch with an error`() {
        assertEquals(
            listOf(ObserveIssueCardStatusUseCase.Status.Issued("C1", "KZ01")),
            watch(status(StatusEnum.DONE, "C1", "KZ01"))
        )
        // An ERROR status gives an Error with neither message nor code.
        assertEquals(listOf(ObserveIssueCardStatusUseCase.Status.Error(null, null)), watch(status(StatusEnum.ERROR)))
        // A refusal from the bank, with its code and message inside AnthillApiError.
        val refusal = NetworkException(
            -1, anthillApiError = kz.calsavo.app.api.AnthillApiError("anthill", 400, 400, "ANTHILL.40003607", "Лимит", null, null)
        )
        // The Error carries the bank's message and code from the refusal.
        assertEquals(
            listOf(ObserveIssueCardStatusUseCase.Status.Error("Лимит", "ANTHILL.40003607")),
            watch(refusal)
        )
    }
}
