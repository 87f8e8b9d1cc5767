/*
 * Builds a GetCurrencyConversionUseCase for Koin from the TransfersRepository found in the scope.
 * The same repository type also backs the currency-rate and destination-product use cases defined
 * in the neighbouring definitions.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrencyConversionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetCurrencyConversionUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrencyConversionUseCase {
        return GetCurrencyConversionUseCase(scope.get<TransfersRepository>())
    }
}
