package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.history.PaymentHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The whole history: the data source factory comes from its unfiltered root definition.
 */
internal object PaymentHistoryViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentHistoryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentHistoryViewModel =
        PaymentHistoryViewModel(scope.get())
}
