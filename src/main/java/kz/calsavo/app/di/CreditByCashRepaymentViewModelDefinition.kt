/*
 * Koin definition that builds CreditByCashRepaymentViewModel from a model supplied by the caller
 * and six dependencies resolved from the container, including a coroutine context provider and a
 * repayment transfer product mapper.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.repayment.by_cash.CreditByCashRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.by_cash.CreditByCashRepaymentViewModel

import org.koin.core.definition.Definition

internal val CreditByCashRepaymentViewModelDefinition: Definition<CreditByCashRepaymentViewModel> = {
    CreditByCashRepaymentViewModel(
        model = it.get<CreditByCashRepaymentModel>(0),
        findLoanInfoByCardExternalIdUseCase = get(),
        coroutineContextProvider = get(),
        getRepaymentDataUseCase = get(),
        repaymentTransferProductMapper = get(),
        prepareRepaymentUseCase = get(),
        checkRepaymentProductBalanceUseCase = get()
    )
}
