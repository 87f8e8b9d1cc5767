/*
 * Checks that a three-digit security code with a leading zero reaches the outgoing request
 * unchanged. The real AddCardViewModel and its four use cases are built over two dynamic proxies:
 * one stands in for ProductsApi and records each request body as Gson JSON, and one stands in for
 * the tokenization repository and throws on any call. The executor and scheduler run everything on
 * the test thread, so the request is recorded before putTemporaryCard returns. The test then reads
 * the "cvv" field back from that JSON.
 */
package kz.calsavo.app.ui.main.addCard

import android.app.Application
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.domain.repository.CardTokenizationRepository
import kz.calsavo.app.domain.tokenization.ExecuteCardTokenChallengeFlowUseCase
import kz.calsavo.app.domain.tokenization.PutTemporaryCresUseCase
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenUseCase
import kz.calsavo.app.ui.main.addCard.usecase.PutTemporaryCardResponse
import kz.calsavo.app.ui.main.addCard.usecase.PutTemporaryCardUseCase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Adding another bank's card: what the app sends to put the typed card aside. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddCardViewModelTest {

    /**
     * Runs each command inline, so work handed to the executor finishes before the call that
     * submitted it returns.
     */
    private val threadExecutor = object : ThreadExecutor {
        override fun execute(command: Runnable) = command.run()
    }
    private val postExecutionThread = object : PostExecutionThread {
        // The trampoline scheduler runs results on the current thread, so the whole chain
        // completes synchronously inside the test method.
        override val scheduler: Scheduler = Schedulers.trampoline()
    }

    /** The bodies sent to put a card aside, as Gson writes them. */
    private val sentBodies = mutableListOf<String>()

    /**
     * A Proxy sends every method to this handler, including ones inherited from Object such as
     * toString, so any call other than putTemporaryCard fails the check.
     */
    private val api = Proxy.newProxyInstance(ProductsApi::class.java.classLoader, arrayOf(ProductsApi::class.java)) { _, method, args ->
        check(method.name == "putTemporaryCard") { "unexpected call ${method.name}" }
        // The first argument is the request object, so sentBodies holds exactly what Gson would
        // write for each call.
        sentBodies.add(Gson().toJson(args!![0]))
        Single.just(PutTemporaryCardResponse("TMP1"))
    } as ProductsApi

    /**
     * Every call on this proxy throws, so the test fails if adding a card reaches tokenization at
     * all.
     */
    private val tokenization = Proxy.newProxyInstance(
        CardTokenizationRepository::class.java.classLoader, arrayOf(CardTokenizationRepository::class.java)
    ) { _, method, _ -> error("unexpected call ${method.name}") } as CardTokenizationRepository

    private val viewModel = AddCardViewModel(
        PutTemporaryCardUseCase(threadExecutor, postExecutionThread, api),
        ExecuteCardTokenUseCase(tokenization),
        ExecuteCardTokenChallengeFlowUseCase(tokenization),
        PutTemporaryCresUseCase(tokenization)
    )

    @Test
    fun `a security code that starts with a zero is sent whole`() {
        viewModel.putTemporaryCard("4400430123456706", "012", "AIGERIM SAPAROVA", 12, 30)
        // single() fails if no body or more than one was sent. If the code were carried as a
        // number, "012" would become 12 and getString would return "12". JSONObject needs the
        // Robolectric runner, because Android's org.json is only a stub in a plain unit test.
        assertEquals("012", JSONObject(sentBodies.single()).getString("cvv"))
    }
}
