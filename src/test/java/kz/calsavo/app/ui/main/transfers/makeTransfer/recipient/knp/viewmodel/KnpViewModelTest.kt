/*
 * Wires KnpViewModel to a KnpAdapter the way the sheet does, over a proxy PublicApi whose getKnps
 * answers by query or by parent id. Search results reach the adapter through knpLD and replace its
 * rows. A category tap goes to loadChild. The children come back on knpChildLD and are inserted
 * under lastSelectedCategoryPosition. The test checks row counts after expanding categories across
 * two searches.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.viewmodel

import android.app.Application
import java.lang.reflect.Proxy
import kz.calsavo.app.api.PublicApi
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.data.remote.model.transfers.account.KnpDTO
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.adapter.KnpAdapter
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KnpUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KnpViewModelTest {

    /**
     * The fifth argument is true exactly when no parent is given.
     */
    private fun knp(id: String, parentId: String? = null) = KnpDTO(id, id, "KNP $id", parentId, parentId == null, 0, "ru")

    // A search finds categories by name; a category's codes come by its id
    private val api = Proxy.newProxyInstance(PublicApi::class.java.classLoader, arrayOf(PublicApi::class.java)) { _, method, args ->
        check(method.name == "getKnps") { "unexpected call ${method.name}" }
        // getKnps's third and fourth arguments are the parent id and the search query.
        val (parentId, query) = args[2] as String? to args[3] as String?
        when {
            query == "перевод" -> listOf(knp("A"), knp("B"))
            // A appears in both searches, at position 0 in the first search and at position 1 in
            // the second.
            query == "налог" -> listOf(knp("C"), knp("A"))
            else -> listOf(knp("${parentId}1", parentId), knp("${parentId}2", parentId))
        }
    } as PublicApi

    /**
     * A real KnpUseCase is used, so only PublicApi is replaced.
     */
    private val viewModel = KnpViewModel(KnpUseCase(api))

    // The sheet's wiring: the main list replaces the adapter's rows, children go under the category last expanded
    private val adapter = KnpAdapter(viewModel::loadChild) { }.also { adapter ->
        viewModel.knpLD.observeForever { (it as? Resource.Success)?.let { r -> adapter.updateData(r.data) } }
        viewModel.knpChildLD.observeForever {
            (it as? Resource.Success)?.let { r -> adapter.appendData(r.data, viewModel.lastSelectedCategoryPosition) }
        }
    }

    @Test
    fun `a category expanded where another was, or again after a new search, shows its own codes`() {
        viewModel.search("перевод")
        adapter.onKnpCategorySelected("A", 0)
        // Two categories plus A1 and A2 under A make 4 rows.
        assertEquals(4, adapter.itemCount)

        // The new search replaces the rows with C and A, dropping A's earlier children.
        viewModel.search("налог")
        adapter.onKnpCategorySelected("C", 0)
        // C1 and C2 were inserted under C at 0, which pushes A to position 3; expanding it adds A1
        // and A2, for 2 + 2 + 2 = 6 rows.
        adapter.onKnpCategorySelected("A", 3)
        assertEquals(6, adapter.itemCount)
    }
}
