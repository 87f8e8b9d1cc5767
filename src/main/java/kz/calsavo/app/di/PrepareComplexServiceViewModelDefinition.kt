/*
 * Builds a PrepareComplexServiceViewModel for Koin; its single constructor argument is passed by
 * position and resolved from the scope by that parameter's type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrepareComplexServiceViewModelDefinition :
    (Scope, DefinitionParameters) -> PrepareComplexServiceViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PrepareComplexServiceViewModel =
        PrepareComplexServiceViewModel(scope.get())
}
