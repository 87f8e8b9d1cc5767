/*
 * Checks that RenameProductViewModel sends a rename to the right repository method and refreshes
 * the products only after a successful rename. viewModel builds two proxies that append one line
 * per call to the shared calls list. The operations proxy logs the method name and its first two
 * arguments and returns renamed. The products proxy logs fetchProducts with its third argument.
 * The expected list shows both which rename ran and how renames and refreshes interleave.
 */
package kz.calsavo.app.ui.products.settings.details.productTitle

import android.os.Looper
import java.lang.reflect.Proxy
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.repository.ProductOperationsRepository
import kz.calsavo.app.domain.repository.ProductsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RenameProductViewModelTest {

    /**
     * Shared by both proxies and by every view model in the test, so it records the order across
     * repositories.
     */
    private val calls = mutableListOf<String>()

    /** The bank: a rename answers [renamed]; a products fetch records whether it went to the bank (refresh). */
    private fun viewModel(renamed: Either<Throwable, Unit>): RenameProductViewModel {
        // Every method answers renamed, so only the recorded method name tells a card-account
        // rename from a product rename.
        val operations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductOperationsRepository::class.java)) { _, m, args ->
            calls += "${m.name} ${args[0]} ${args[1]}"
            renamed
        } as ProductOperationsRepository
        val products = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductsRepository::class.java)) { _, m, args ->
            check(m.name == "fetchProducts") { "unexpected call ${m.name}" }
            // The third argument is logged as the refresh flag. The test expects true after every
            // successful rename.
            calls += "fetchProducts refresh=${args[2]}"
            Either.Right(Unit)
        } as ProductsRepository
        return RenameProductViewModel(RenameProductUseCase(operations), FetchProductsUseCase(products, ActiveProcess.MAIN))
    }

    @Test
    fun `a stored name is fetched back from the bank, a card account renamed as an account, and a refused rename fetches nothing`() {
        val ok = viewModel(Either.Right(Unit))
        // account = true should route to renameCardAccount. The params without it go to
        // renameProduct.
        ok.renameProduct(RenameProductParams("KZ01", "Travel", account = true))
        ok.renameProduct(RenameProductParams("C1001", "Daily"))
        // Both renames are queued on the main looper, and idling runs them in the order they were
        // requested.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("renameCardAccount KZ01 Travel", "fetchProducts refresh=true", "renameProduct C1001 Daily", "fetchProducts refresh=true"),
            calls
        )
        assertTrue(ok.renameProductLiveData.value is Resource.Success)

        // Cleared because the second view model writes into the same list.
        calls.clear()
        val refused = viewModel(Either.Left(RuntimeException("refused")))
        refused.renameProduct(RenameProductParams("C1001", "Daily"))
        shadowOf(Looper.getMainLooper()).idle()
        // After Either.Left the log holds only the rename, with no fetchProducts after it, and the
        // LiveData ends in Resource.Error.
        assertEquals(listOf("renameProduct C1001 Daily"), calls)
        assertTrue(refused.renameProductLiveData.value is Resource.Error)
    }
}
