/*
 * Koin definition that builds AccountsAndCardsViewModel from the fetch and get product use cases,
 * both looked up from the scope on each creation.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards.AccountsAndCardsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountsAndCardsViewModelDefinition : Function2<Scope, DefinitionParameters, AccountsAndCardsViewModel> {
    /**
     * The definition parameters are ignored, so this view model can be requested without passing
     * any.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountsAndCardsViewModel = AccountsAndCardsViewModel(
        fetchProductsUseCase = scope.get<FetchProductsUseCase>(),
        getProductsUseCase = scope.get<GetProductsUseCase>(),
    )
}
