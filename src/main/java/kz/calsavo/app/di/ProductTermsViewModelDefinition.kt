/*
 * Assembles a ProductTermsViewModel for Koin from seven use cases, each fetched from the same
 * scope when the definition runs. They cover the product registry, order creation, virtual card
 * issuing, OTP generation, deposit creation products, terms and conditions, and user info.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.ui.products.issue.CreateOrderUseCase
import kz.calsavo.app.ui.products.issue.deposit.details.DepositCreationProductsUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.GetUserInfoInfoUseCase
import kz.calsavo.app.ui.products.issue.terms.ProductTermsViewModel
import kz.calsavo.app.ui.products.issue.terms.usecase.IssueVirtualCardUseCase
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductTermsViewModelDefinition : Function2<Scope, DefinitionParameters, ProductTermsViewModel> {
    /**
     * The arguments are positional and must follow the view model's constructor order. Every one
     * of them must already be registered, because a single failed lookup stops creation of the
     * whole view model.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = ProductTermsViewModel(
            scope.get<ProductRegistryUseCase>(),
            scope.get<CreateOrderUseCase>(),
            scope.get<IssueVirtualCardUseCase>(),
            scope.get<GenerateOtpUseCase>(),
            scope.get<DepositCreationProductsUseCase>(),
            scope.get<TermsAndConditionsUseCase>(),
            scope.get<GetUserInfoInfoUseCase>())
}
