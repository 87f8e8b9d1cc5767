/*
 * Acts as a factory that returns PayServiceViewModel from the owner's ViewModelStore each time it
 * is invoked. It uses Koin's getViewModel with the stored qualifier and parameters, both optional.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PayServiceViewModelInitializer(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<PayServiceViewModel> {

    override operator fun invoke(): PayServiceViewModel = with(owner) {
        getViewModel(PayServiceViewModel::class, qualifier, parameters)
    }
}
