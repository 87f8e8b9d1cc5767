/*
 * Hosts a minimal AbstractRepaymentFragment subclass in a Robolectric activity and feeds its view
 * model a failed product state. It then checks that the shimmer is hidden and a no-internet toast
 * is shown. Before each test, ThemeStorage gets a PrefsStorage and Koin starts with a single theme
 * delegate. After each test Koin is stopped. Every coroutine context is Dispatchers.Main, so the
 * view model's work runs only when the test idles the main looper.
 */
package kz.calsavo.app.ui.products.loans.repayment.base

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kz.calsavo.app.R
import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.domain.repository.ProductsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The repayment screens' list of source products, when the products could not be loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbstractRepaymentFragmentTest {

    /**
     * Builds a proxy for interface T in which every method throws with its name, so any unexpected
     * use fails the test. T must be reified for T::class.java.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not called: ${method.name}")
        } as T

    /**
     * All three contexts use the main dispatcher, which Robolectric runs on the main looper.
     * Launched work therefore waits until the looper is idled.
     */
    private object MainThread : CoroutineContextProvider {
        override val ui = Dispatchers.Main
        override val io = Dispatchers.Main
        override val default = Dispatchers.Main
    }

    /**
     * Wraps the real use cases around the given repository and API. The test passes only if
     * nothing touches the API proxy, so with shouldCheckOverdue false the overdue check must not
     * reach it.
     */
    class FailedProductsViewModel(products: ProductsRepository, api: LoansAndInstallmentsApi) : AbstractRepaymentViewModel(
        GetProductsUseCase(products),
        MainThread,
        CheckHasOverdueAndAcceptanceTimeUseCase(api),
        CheckRepaymentProductBalanceUseCase(),
    ) {
        override val cardExternalId = "card-1"
        override val shouldCheckOverdue = false
    }

    class RepaymentFragment(override val viewModel: FailedProductsViewModel) :
        AbstractRepaymentFragment<FailedProductsViewModel>() {
        override val toolbarTitle = R.string.early_repayment
        /**
         * Empty, so only the base class's own setup runs when the view is created.
         */
        override fun initView() = Unit
        /**
         * Reads the view binding, so it is valid only while the fragment's view exists.
         */
        val isShimmerShown get() = binding.shimmerProducts.shimmerLayout.visibility == View.VISIBLE
    }

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Set before Koin starts and before any fragment is inflated.
        ThemeStorage.storage = PrefsStorage(app)
        startKoin {
            androidContext(app)
            // get() resolves to the Android context that androidContext registered, the only other
            // definition in the graph.
            modules(module { single { ForteAppThemeDelegate(get()) } })
        }
    }

    @After
    fun stop() {
        // Koin keeps a global context. Stopping it lets the next test's startKoin run instead of
        // finding one already started.
        stopKoin()
    }

    @Test
    fun `a failed load of the products stops the shimmer and says why`() {
        val failed = State.Failure(NetworkException(-2))
        // Only getProductsStateFlow answers, with a one-item flow holding the failure. Every other
        // repository call throws.
        val products = Proxy.newProxyInstance(ProductsRepository::class.java.classLoader, arrayOf(ProductsRepository::class.java)) { _, method, _ ->
            if (method.name == "getProductsStateFlow") flowOf(failed) else error("not called: ${method.name}")
        } as ProductsRepository
        val fragment = RepaymentFragment(FailedProductsViewModel(products, unused()))
        // setup moves the activity through creation to the resumed state.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view and binding exist before the
        // looper is idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the queued main-thread work, including the view model's collection of the failed
        // state.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse("the shimmer still runs", fragment.isShimmerShown)
        // The toast for this NetworkException is expected to be the no-internet string, resolved
        // through the activity so the text matches exactly.
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())
    }
}
