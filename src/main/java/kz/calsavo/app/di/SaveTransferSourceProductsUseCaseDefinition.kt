/*
 * Koin definition that returns a new SaveTransferSourceProductsUseCase each time it runs. It needs
 * nothing from the scope or from the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.SaveTransferSourceProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveTransferSourceProductsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SaveTransferSourceProductsUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SaveTransferSourceProductsUseCase {
        return SaveTransferSourceProductsUseCase()
    }
}
