/*
 * Koin definition that builds ConfirmCreditByCashRepaymentViewModel from a model supplied by the
 * caller, plus three dependencies resolved from the container by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm.ConfirmCreditByCashRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm.ConfirmCreditByCashRepaymentViewModel

import org.koin.core.definition.Definition

internal val ConfirmCreditByCashRepaymentViewModelDefinition: Definition<ConfirmCreditByCashRepaymentViewModel> = {
    ConfirmCreditByCashRepaymentViewModel(
        model = it.get<ConfirmCreditByCashRepaymentModel>(0),
        generateOtpUseCase = get(),
        confirmRepaymentUseCase = get(),
        tokenProvider = get()
    )
}
