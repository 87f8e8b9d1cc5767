/*
 * Resolves LegacyPayComplexServiceViewModel through a Koin scope and keeps it in the given owner's
 * ViewModelStore.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Поставщик модели представления для фрагмента.
 *
 */
class LegacyPayComplexServiceViewModelProvider(
    private val scope: Scope,
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LegacyPayComplexServiceViewModel {

    override fun invoke(): LegacyPayComplexServiceViewModel {
        // Repeated calls with the same owner return the stored instance, so the qualifier and
        // parameters matter only when the model is first created.
        return scope.getViewModel(owner, LegacyPayComplexServiceViewModel::class, qualifier, parameters)
    }

}
