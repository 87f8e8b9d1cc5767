/*
 * Builds a CreatePaymentTemplateUseCase for Koin, filling its three constructor arguments from the
 * scope, each resolved by the type the constructor declares; the definition parameters are never
 * read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.settings.CreatePaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreatePaymentTemplateUseCaseDefinition : Function2<Scope, DefinitionParameters, CreatePaymentTemplateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreatePaymentTemplateUseCase {
        return CreatePaymentTemplateUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
