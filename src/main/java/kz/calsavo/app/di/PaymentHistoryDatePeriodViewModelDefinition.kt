/*
 * Koin definition for the history date-period filter view model. Its only input is a Context taken
 * from the call's parameters rather than from the scope.
 */
package kz.calsavo.app.di

import android.content.Context
import kz.calsavo.app.ui.main.payments.history.filter.PaymentHistoryDatePeriodViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The fragments pass their Context with parametersOf(context).
 */
internal object PaymentHistoryDatePeriodViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentHistoryDatePeriodViewModel> {
    /**
     * component1 reads the first definition parameter as a Context. There is no fallback, so a
     * lookup made without that parameter fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentHistoryDatePeriodViewModel =
        PaymentHistoryDatePeriodViewModel(parameters.component1<Context>())
}
