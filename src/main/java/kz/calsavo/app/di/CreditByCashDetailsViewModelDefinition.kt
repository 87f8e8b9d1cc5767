/*
 * Koin definition that builds CreditByCashDetailsViewModel from a card external id supplied by the
 * caller and three use cases resolved from the container.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.details.credit_by_cash.CreditByCashDetailsViewModel

import org.koin.core.definition.Definition

internal val CreditByCashDetailsViewModelDefinition: Definition<CreditByCashDetailsViewModel> = {
    CreditByCashDetailsViewModel(
        cardExternalId = it.get<String>(0),
        getCreditByCashDetailsUseCase = get(),
        findLoanInfoByCardExternalIdUseCase = get(),
        getPaymentScheduleUseCase = get()
    )
}
