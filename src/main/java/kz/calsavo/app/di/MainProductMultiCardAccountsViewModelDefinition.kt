/*
 * Creates a MainProductMultiCardAccountsViewModel for one account. It combines two strings
 * supplied by the caller with three use cases resolved from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainProductMultiCardAccountsViewModelDefinition : (Scope, DefinitionParameters) -> MainProductMultiCardAccountsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainProductMultiCardAccountsViewModel {
        // Destructuring reads parameter 0 as accountNumber and parameter 1 as currencyCode, so
        // callers must pass both in that order. Because both are Strings, swapping them is not
        // detected here.
        val (accountNumber: String, currencyCode: String) = parameters
        return MainProductMultiCardAccountsViewModel(
            accountNumber,
            currencyCode,
            scope.get<GetProductsUseCase>(),
            scope.get<FindProductByIdUseCase>(),
            scope.get<GetRatesUseCase>(),
        )
    }
}
