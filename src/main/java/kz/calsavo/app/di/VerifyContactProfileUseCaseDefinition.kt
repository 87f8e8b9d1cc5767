/*
 * Builds a VerifyContactProfileUseCase for Koin from the TransfersApi held in the scope, without
 * reading the definition parameters. Like GetContactInfoUseCase, it depends on that API alone.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.VerifyContactProfileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifyContactProfileUseCaseDefinition :
    Function2<Scope, DefinitionParameters, VerifyContactProfileUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyContactProfileUseCase {
        return VerifyContactProfileUseCase(scope.get<TransfersApi>())
    }
}
