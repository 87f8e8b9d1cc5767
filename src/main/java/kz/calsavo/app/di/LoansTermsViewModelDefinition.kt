/*
 * Koin definition that builds LoansTermsViewModel with one use case resolved from the container
 * and no injection parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.terms.LoansTermsViewModel

import org.koin.core.definition.Definition

internal val LoansTermsViewModelDefinition: Definition<LoansTermsViewModel> = {
    LoansTermsViewModel(
        getLoansTermsUseCase = get()
    )
}
