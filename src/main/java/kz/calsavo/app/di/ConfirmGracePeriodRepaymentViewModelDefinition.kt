/*
 * Koin definition that builds ConfirmGracePeriodRepaymentViewModel from a model supplied by the
 * caller and one use case resolved from the container.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.repayment.grace.confirm.ConfirmGracePeriodRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.grace.confirm.ConfirmGracePeriodRepaymentViewModel

import org.koin.core.definition.Definition

internal val ConfirmGracePeriodRepaymentViewModelDefinition: Definition<ConfirmGracePeriodRepaymentViewModel> = {
    ConfirmGracePeriodRepaymentViewModel(
        model = it.get<ConfirmGracePeriodRepaymentModel>(0),
        createRepaymentUseCase = get()
    )
}
