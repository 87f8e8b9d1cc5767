/*
 * Creates a ReorderTemplateUseCase for Koin, resolving its repository from the scope by type; the
 * definition parameters are not read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.usecase.ReorderTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReorderTemplateUseCaseDefinition : (Scope, DefinitionParameters) -> ReorderTemplateUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReorderTemplateUseCase = ReorderTemplateUseCase(
        repository = scope.get()
    )
}
