/*
 * Builds a GetCurrencyRateUseCase for Koin from the scope's TransfersRepository and ignores the
 * definition parameters. MakeTransferCardViewModel receives it together with the conversion use
 * case.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrencyRateUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetCurrencyRateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrencyRateUseCase {
        return GetCurrencyRateUseCase(scope.get<TransfersRepository>())
    }
}
