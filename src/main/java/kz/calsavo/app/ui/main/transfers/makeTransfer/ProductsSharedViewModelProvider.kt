/*
 * Obtains ProductsSharedViewModel through Koin's getSharedViewModel for the fragment, which ties
 * it to the hosting activity's ViewModelStore, so fragments in one activity share the same
 * instance and its state.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.fragment.app.Fragment
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ProductsSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ProductsSharedViewModel> {
	override operator fun invoke(): ProductsSharedViewModel {
        return fragment.getSharedViewModel(ProductsSharedViewModel::class, qualifier, parameters)
    }
}
