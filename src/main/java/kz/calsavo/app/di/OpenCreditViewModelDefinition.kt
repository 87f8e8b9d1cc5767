/*
 * Gives Koin an OpenCreditViewModel that receives the ProductRegistryUseCase resolved from the
 * current scope. The lookup runs each time the definition is invoked, not once at registration.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.ui.products.issue.credit.OpenCreditViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OpenCreditViewModelDefinition : Function2<Scope, DefinitionParameters, OpenCreditViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
            OpenCreditViewModel(scope.get<ProductRegistryUseCase>())
}
