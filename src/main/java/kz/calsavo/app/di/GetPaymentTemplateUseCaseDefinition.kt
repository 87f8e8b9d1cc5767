/*
 * Builds a GetPaymentTemplateUseCase for Koin from one dependency resolved out of the scope by its
 * declared type; the parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPaymentTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPaymentTemplateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPaymentTemplateUseCase {
        return GetPaymentTemplateUseCase(
            scope.get()
        )
    }
}
