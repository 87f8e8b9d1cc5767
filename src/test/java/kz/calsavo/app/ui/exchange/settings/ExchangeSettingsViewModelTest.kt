/*
 * Checks saving the accounts used for exchange. An empty choice is refused before any request,
 * with the select_accounts message. A non-empty one is sent as a JSON body, and only result code 0
 * counts as saved, while any other code shows the server's text. Executors run inline, so each
 * result is posted before setUserAccounts returns, and the ExchangeApi proxy answers only
 * setUserAccountsExchange, recording each body as text.
 */
package kz.calsavo.app.ui.exchange.settings

import android.app.Application
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kz.calsavo.app.R
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.exchange.settings.usecases.AccountsParams
import kz.calsavo.app.ui.exchange.settings.usecases.ActualAccountUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.SetAccountsResult
import kz.calsavo.app.ui.exchange.settings.usecases.SetUserAccountsExchangeUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExchangeSettingsViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val threadExecutor = object : ThreadExecutor {
        override fun execute(command: Runnable) = command.run()
    }
    private val postExecutionThread = object : PostExecutionThread {
        override val scheduler: Scheduler = Schedulers.trampoline()
    }

    /** The bodies sent to the save endpoint, and what the server answers to the next one. */
    private val sentBodies = mutableListOf<String>()
    /**
     * Code 0 with no message: a successful save until a test replaces it.
     */
    private var saveAnswer = SetAccountsResult(0, null)

    private val api = Proxy.newProxyInstance(
        ExchangeApi::class.java.classLoader,
        arrayOf(ExchangeApi::class.java)
    ) { _, method, args ->
        check(method.name == "setUserAccountsExchange") { "unexpected call ${method.name}" }
        // writeTo copies the request body into an okio Buffer, read back as UTF-8 JSON text.
        sentBodies.add(Buffer().also { (args!![0] as RequestBody).writeTo(it) }.readUtf8())
        // saveAnswer is read at call time, so a change affects the next save only.
        Single.just(saveAnswer)
    } as ExchangeApi

    private val viewModel = ExchangeSettingsViewModel(
        ActualCurrencyUseCase(threadExecutor, postExecutionThread, api),
        UserAccountsExchangeUseCase(threadExecutor, postExecutionThread, api),
        SetUserAccountsExchangeUseCase(threadExecutor, postExecutionThread, api),
        ActualAccountUseCase(threadExecutor, postExecutionThread, api)
    )

    /**
     * The save result, posted as Success even when the save is refused; the cast fails on any
     * other state.
     */
    private fun saved() =
        (viewModel.setAccountExchangeLiveData.value as Resource.Success).data

    @Test
    fun `saving without any account asks to choose one and sends nothing`() {
        viewModel.setUserAccounts(emptyList())

        assertFalse(saved().savedSuccessfully)
        assertEquals(context.getString(R.string.select_accounts), saved().errorMessage?.getString(context))
        // The empty choice is caught before the endpoint is ever called.
        assertTrue(sentBodies.isEmpty())
    }

    @Test
    fun `the chosen accounts are sent, and only result code 0 counts as saved`() {
        viewModel.setUserAccounts(listOf(AccountsParams("KZ01", "USD"), AccountsParams("KZ02", "KZT")))
        // Each AccountsParams becomes a code and curr pair inside acc, in the given order.
        assertEquals("""{"acc":[{"code":"KZ01","curr":"USD"},{"code":"KZ02","curr":"KZT"}]}""", sentBodies.single())
        assertTrue(saved().savedSuccessfully)

        // A non-zero code: not saved, and the server's message is shown as the error.
        saveAnswer = SetAccountsResult(7, "Account is closed")
        viewModel.setUserAccounts(listOf(AccountsParams("KZ03", "EUR")))
        assertFalse(saved().savedSuccessfully)
        assertEquals("Account is closed", saved().errorMessage?.getString(context))
    }
}
