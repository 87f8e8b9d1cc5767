/*
 * Creates a GetReorderTemplateUseCase for Koin, taking its repository from the scope by type; if
 * no matching repository definition is registered, the lookup fails.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.usecase.GetReorderTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetReorderTemplateUseCaseDefinition : (Scope, DefinitionParameters) -> GetReorderTemplateUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetReorderTemplateUseCase =
        GetReorderTemplateUseCase(
            repository = scope.get()
        )
}
