/*
 * Creates an MsbCancelUseCase for Koin, resolving its repository from the scope by type and
 * ignoring any definition parameters the caller passes.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbCancelUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MsbCancelUseCaseDefinition : (Scope, DefinitionParameters) -> MsbCancelUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MsbCancelUseCase = MsbCancelUseCase(
        repository = scope.get()
    )
}
