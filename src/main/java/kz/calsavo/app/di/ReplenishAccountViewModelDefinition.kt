/*
 * Builds ReplenishAccountViewModel with use cases for source transfer products and cities, each
 * resolved by Koin from its parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.currentAccount.replenish.ReplenishAccountViewModel
import org.koin.core.definition.Definition

val ReplenishAccountViewModelDefinition: Definition<ReplenishAccountViewModel> = {
    ReplenishAccountViewModel(
        sourceTransferProductsUseCase = get(),
        getCitiesUseCase = get()
    )
}
