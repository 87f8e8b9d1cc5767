/*
 * Koin definition that builds MonthlyRepaymentViewModel from a model supplied by the caller, plus
 * four dependencies resolved from the container by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentViewModel

import org.koin.core.definition.Definition

internal val MonthlyRepaymentViewModelDefinition: Definition<MonthlyRepaymentViewModel> = {
    MonthlyRepaymentViewModel(
        model = it.get<MonthlyRepaymentModel>(0),
        coroutineContextProvider = get(),
        repaymentTransferProductMapper = get(),
        prepareMonthlyRepaymentUseCase = get(),
        checkRepaymentProductBalanceUseCase = get()
    )
}
