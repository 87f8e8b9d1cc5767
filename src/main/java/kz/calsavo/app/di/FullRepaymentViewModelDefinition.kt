/*
 * Builds a FullRepaymentViewModel from two caller-supplied values plus two scope-resolved
 * dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.credit.repayment.fullRepayment.FullRepaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FullRepaymentViewModelDefinition : Function2<Scope, DefinitionParameters, FullRepaymentViewModel> {
    /**
     * component1 and component2 read the definition parameters by position, so callers must pass
     * both values in constructor order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FullRepaymentViewModel =
        FullRepaymentViewModel(
            parameters.component1(),
            parameters.component2(),
            scope.get(),
            scope.get()
        )
}
