/*
 * Builds a RepaymentConfirmViewModel from one caller-supplied value plus three scope-resolved
 * dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm.RepaymentConfirmViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepaymentConfirmViewModelDefinition : Function2<Scope, DefinitionParameters, RepaymentConfirmViewModel> {
    /**
     * component1 takes the first definition parameter, so a value must be passed when the view
     * model is requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RepaymentConfirmViewModel =
        RepaymentConfirmViewModel(
            parameters.component1(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
