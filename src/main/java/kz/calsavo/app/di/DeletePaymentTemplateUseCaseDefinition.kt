package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.DeletePaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeletePaymentTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, DeletePaymentTemplateUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeletePaymentTemplateUseCase {
        // All three arguments are resolved by type from the scope; p2 is never read.
        return DeletePaymentTemplateUseCase(
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
