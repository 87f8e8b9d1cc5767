/*
 * Builds a RatesViewModel for Koin from six scope-resolved use cases covering rates, access,
 * financial instruments, best exchange rate and products. Each is resolved into a named local
 * before the constructor call, and the definition parameters go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.rates.FetchRatesUseCase
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.main.extraMenu.rates.RatesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RatesViewModelDefinition : Function2<Scope, DefinitionParameters, RatesViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): RatesViewModel {
      // Dependencies are resolved in this order before being passed to the constructor
      val getRatesUseCase = scope.get<GetRatesUseCase>()
      val fetchRatesUseCase = scope.get<FetchRatesUseCase>()
      val getAccessUseCase = scope.get<GetAccessUseCase>()
      val financialInstrumentsUseCase = scope.get<FinancialInstrumentsUseCase>()
      val bestExchangeRateUseCase = scope.get<BestExchangeRateUseCase>()
      val fetchProductsUseCase = scope.get<FetchProductsUseCase>()
      // The constructor takes fetchRatesUseCase last even though it is resolved second. The named
      // locals keep this positional mapping readable, so check the constructor signature before
      // reordering either list.
      return RatesViewModel(getRatesUseCase, getAccessUseCase, financialInstrumentsUseCase, bestExchangeRateUseCase, fetchProductsUseCase, fetchRatesUseCase)
  }
}
