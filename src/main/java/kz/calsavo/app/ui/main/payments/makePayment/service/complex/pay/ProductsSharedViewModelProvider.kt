/*
 * Supplies ProductsSharedViewModel from Koin as a shared view model, so fragments hosted by the
 * same activity get one instance.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.fragment.app.Fragment
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ProductsSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ProductsSharedViewModel {
    override fun invoke(): ProductsSharedViewModel {
        // The qualifier and parameters take effect only when the shared instance is first created.
        return fragment.getSharedViewModel(ProductsSharedViewModel::class, qualifier, parameters)
    }

}
