/*
 * Koin definition building InstallmentRepaymentViewModel from one caller-supplied argument and
 * four scope-resolved dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.repayment.installment.InstallmentRepaymentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstallmentRepaymentViewModelDefinition : Function2<Scope, DefinitionParameters, InstallmentRepaymentViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): InstallmentRepaymentViewModel {
        // Each positional scope.get() resolves by the type of its matching constructor parameter;
        // params[0] must be supplied by the caller.
        return InstallmentRepaymentViewModel(
            params[0],
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
