/*
 * Supplies a ServiceInputViewModel through Koin's getViewModel, bound to the given
 * ViewModelStoreOwner. Repeated calls for the same owner return the instance held in that owner's
 * store while the store lives.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceInputViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PayServiceInputViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<ViewModel>, Lambda<ViewModel>(0)  {

    /**
     * A null qualifier and null parameters select Koin's default ServiceInputViewModel definition
     * with no extra arguments.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(ServiceInputViewModel::class, qualifier, parameters)
}
