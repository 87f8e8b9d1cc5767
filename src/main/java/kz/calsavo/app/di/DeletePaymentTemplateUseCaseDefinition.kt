package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.DeletePaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeletePaymentTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, DeletePaymentTemplateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeletePaymentTemplateUseCase {
        // All three arguments are resolved by type from the scope; the parameters are never read.
        return DeletePaymentTemplateUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
