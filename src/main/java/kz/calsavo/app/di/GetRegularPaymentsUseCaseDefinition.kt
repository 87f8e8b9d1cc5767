package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.regularPayments.GetRegularPaymentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRegularPaymentsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetRegularPaymentsUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetRegularPaymentsUseCase {
        // Three scope lookups by type; injection parameters passed by callers are ignored here.
        return GetRegularPaymentsUseCase(
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
