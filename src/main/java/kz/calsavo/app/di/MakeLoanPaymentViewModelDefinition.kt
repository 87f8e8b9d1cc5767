/*
 * Koin definition that builds MakeLoanPaymentViewModel from four use cases resolved from the
 * container. Unlike the repayment view models, it reads no injection parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.make_payment.MakeLoanPaymentViewModel

import org.koin.core.definition.Definition

internal val MakeLoanPaymentViewModelDefinition: Definition<MakeLoanPaymentViewModel> = {
    MakeLoanPaymentViewModel(
        sourceTransferProductsUseCase = get(),
        prepareTransferUseCase = get(),
        getProductsUseCase = get(),
        destinationTransferProductsUseCase = get()
    )
}
