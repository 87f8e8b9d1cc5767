/*
 * Tests ActivateCardViewModel with its use cases wired to one proxy repository, which records
 * binding requests and hands out queued card statuses, while every other dependency is a proxy
 * that fails on any call. The PIN test shows a mismatch is refused before any request. The binding
 * tests queue the statuses the bank will report. Then they check the view model's LiveData:
 * Loading, then Success or the bank's failure message followed by Empty.
 */
package kz.calsavo.app.ui.activate

import android.app.Application
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.time.Duration
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.data.remote.model.activate.BondToPlasticDTO
import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatus
import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatusDTO
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase
import kz.calsavo.app.ui.products.issue.card.usecase.BondWithPlasticUseCase
import kz.calsavo.app.ui.products.issue.card.usecase.GetBondCardStatusUseCase
import kz.calsavo.app.ui.products.settings.details.pinCode.ChangePinCodeUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivateCardViewModelTest {

    /**
     * Runs each command at once on the caller's thread, so use cases that go through this executor
     * finish inside the view model call.
     */
    private val threadExecutor = object : ThreadExecutor {
        override fun execute(command: Runnable) = command.run()
    }
    /**
     * The trampoline scheduler delivers results on the current thread rather than a separate one,
     * so LiveData is set before the test reads it.
     */
    private val postExecutionThread = object : PostExecutionThread {
        override val scheduler: Scheduler = Schedulers.trampoline()
    }

    /**
     * A JDK proxy of interface T whose every method, including toString, equals and hashCode,
     * throws. A dependency built from it proves the tested path never touches that dependency.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as T

    /** Binding requests the bank received, and the statuses it reports, one a poll. */
    private val bindRequests = mutableListOf<List<Any?>>()
    /**
     * One status is removed per getBondCardStatus call, so the queue's length fixes how many polls
     * a test allows. A poll past the end throws NoSuchElementException from removeFirst.
     */
    private val statuses = ArrayDeque<BondToPlasticStatusDTO>()

    private val productsRepository = Proxy.newProxyInstance(
        ProductsRepository::class.java.classLoader,
        arrayOf(ProductsRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "bondWithPlastic" -> {
                // Keeps only the first three arguments. The binding test expects exactly virtual
                // id, plastic QR and PIN, here with the PIN null.
                bindRequests.add(args!!.take(3))
                // The reply to the binding request is fixed; the card data the view model hands on
                // comes from the status, not from this object.
                Either.Right(BondToPlasticDTO(0, "", "order-1"))
            }
            "getBondCardStatus" -> Either.Right(statuses.removeFirst())
            else -> error("unexpected call ${method.name}")
        }
    } as ProductsRepository

    /**
     * JUnit creates a fresh test instance per test method, so each test gets a new view model and
     * empty request and status lists.
     */
    private val viewModel = ActivateCardViewModel(
        ChangePinCodeUseCase(threadExecutor, postExecutionThread, unused<ProductsApi>()),
        GenerateOtpUseCase(threadExecutor, postExecutionThread, unused<AuthRepository>(), unused<TokenProvider>()),
        GetBondCardStatusUseCase(productsRepository),
        ChangeUserAccountUseCase(threadExecutor, postExecutionThread, unused<UserApi>()),
        BondWithPlasticUseCase(productsRepository)
    )

    /**
     * The plastic id, masked number and card name are fixed, and the success test expects
     * BondPlasticData built from exactly these three.
     */
    private fun status(status: BondToPlasticStatus, message: String = "") =
        BondToPlasticStatusDTO(status, message, "plastic-9", "4400 **** 1234", "Gold")

    @Test
    fun `a repeated PIN that differs from the first is refused without a request`() {
        // The first PIN is set directly instead of being entered. The repeated one then differs,
        // and the ProductsApi proxy would throw if a change request were made.
        viewModel.firstPinCode = "1234"
        viewModel.changePinCode("4321", "card-1")

        val error = viewModel.changePinLiveData.value as Resource.Error
        assertEquals(NOT_MATCH, (error.exception as NetworkException).errorCode)
    }

    @Test
    fun `a bound plastic card is handed on with its masked number`() {
        // NEW comes first, so the view model has to poll a second time before it sees SUCCESS.
        statuses.addAll(listOf(status(BondToPlasticStatus.NEW), status(BondToPlasticStatus.SUCCESS)))

        viewModel.bondWithPlastic("virtual-1", "plastic-qr", null)
        // Right after the call, before the main looper runs anything, the view model already
        // reports Loading.
        assertEquals(Resource.Loading, viewModel.bondWithPlasticLiveData.value)
        // Advances the paused main looper by ten seconds, running the delayed status polls
        // scheduled within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(listOf(listOf("virtual-1", "plastic-qr", null)), bindRequests)
        assertEquals(
            Resource.Success(BondPlasticData("plastic-9", "4400 **** 1234", "Gold")),
            viewModel.bondWithPlasticLiveData.value
        )
    }

    @Test
    fun `a card the bank fails to bind shows the bank's message`() {
        // No looper idling in this test: the single FAILED status is polled and reported during
        // the call itself, as the empty queue at the end confirms.
        statuses.add(status(BondToPlasticStatus.FAILED, "Card not found"))
        val failures = mutableListOf<String>()
        // LiveData delivers only to active observers; observeForever makes this one active without
        // a lifecycle and collects every message emitted.
        viewModel.bondWithPlasticFailedLiveData.observeForever { failures.add(it) }

        viewModel.bondWithPlastic("virtual-1", "plastic-qr", "1234")

        assertEquals(listOf("Card not found"), failures)
        assertEquals(Resource.Empty, viewModel.bondWithPlasticLiveData.value)
        assertTrue(statuses.isEmpty())
    }
}
