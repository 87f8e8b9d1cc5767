/*
 * Checks SignInUsernameViewModel when the credentials check fails with the bank's client-not-found
 * error. Both use cases share one proxy repository that logs each call's name with its third
 * argument and answers authByCredentials with that error. The token provider throws on any call.
 * The log therefore shows that only the credentials check reached the server and no one-time code
 * was requested.
 */
package kz.calsavo.app.ui.auth.login

import android.app.Application
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInUsernameViewModelTest {

    private val threadExecutor = object : ThreadExecutor {
        override fun execute(command: Runnable) = command.run()
    }
    private val postExecutionThread = object : PostExecutionThread {
        override val scheduler: Scheduler = Schedulers.trampoline()
    }

    /**
     * The view state is compared against this very error, so the test shows the view model passes
     * the repository's failure on unchanged.
     */
    private val unknownClient = NetworkException(
        -1,
        anthillApiError = AnthillApiError("anthill", 404, 0, "ANTHILL.40406001", "Client not found", null, null)
    )

    /** The calls the server received, by name and username. */
    private val calls = mutableListOf<String>()

    /**
     * The third argument is logged as the username: for authByCredentials the test expects the
     * entered number there. Every call must have at least three arguments, or args!![2] throws.
     */
    private val repository = Proxy.newProxyInstance(AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)) { _, method, args ->
        calls.add("${method.name}:${args!![2]}")
        // Single.error makes the credentials check fail with the client-not-found exception.
        when (method.name) {
            "authByCredentials" -> Single.error<Any>(unknownClient)
            else -> error("unexpected call ${method.name}")
        }
    } as AuthRepository

    private val tokenProvider = Proxy.newProxyInstance(TokenProvider::class.java.classLoader, arrayOf(TokenProvider::class.java)) { _, method, _ ->
        error("unexpected call ${method.name}")
    } as TokenProvider

    private val viewModel = SignInUsernameViewModel(
        AuthByCredentialsUseCase(threadExecutor, postExecutionThread, repository),
        GenerateOtpUseCase(threadExecutor, postExecutionThread, repository, tokenProvider)
    )

    @Test
    fun `a number the bank does not know shows the bank's error and no SMS code is sent`() {
        // With the synchronous executors and trampoline scheduler, the view state is final when
        // this call returns.
        viewModel.fetchClientCredentials("7011234567")

        assertEquals(Resource.Error(unknownClient), viewModel.viewState.value)
        assertEquals(listOf("authByCredentials:7011234567"), calls)
    }
}
