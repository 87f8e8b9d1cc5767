/*
 * Koin definition that builds ConfirmMonthlyRepaymentViewModel from a caller-supplied model plus
 * three dependencies resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.ConfirmMonthlyRepaymentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmMonthlyRepaymentViewModelDefinition : Function2<Scope, DefinitionParameters, ConfirmMonthlyRepaymentViewModel> {
    /**
     * The first injection parameter must be supplied and must match the model parameter's type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ConfirmMonthlyRepaymentViewModel = ConfirmMonthlyRepaymentViewModel(
        model = params[0],
        generateOtpUseCase = scope.get(),
        confirmMonthlyRepaymentUseCase = scope.get(),
        tokenProvider = scope.get()
    )
}
