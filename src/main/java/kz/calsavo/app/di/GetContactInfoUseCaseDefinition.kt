/*
 * Creates a GetContactInfoUseCase for Koin, handing it the TransfersApi resolved from the scope.
 * The definition parameters are unused, so each call depends only on what the scope contains.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetContactInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetContactInfoUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetContactInfoUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetContactInfoUseCase {
        return GetContactInfoUseCase(scope.get<TransfersApi>())
    }
}
