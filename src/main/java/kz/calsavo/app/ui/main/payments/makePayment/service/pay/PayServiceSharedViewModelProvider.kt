/*
 * Fetches ProductsSharedViewModel with Koin's getSharedViewModel. This binds the instance to the
 * fragment's activity, so other fragments of that activity receive the same object.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PayServiceSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<ViewModel>, Lambda<ViewModel>(0) {

    /**
     * requireActivity-style access is needed, so calling this before the fragment is attached
     * fails.
     */
    override fun invoke(): ViewModel =
        fragment.getSharedViewModel(ProductsSharedViewModel::class, qualifier, parameters)
}
