/*
 * Koin factory for ServiceViewsViewModel that resolves its two use cases, GetServiceUseCase and
 * SyncPaymentProductsUseCase, from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews.ServiceViewsViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceViewsViewModelDefinition :
  Function2<Scope, DefinitionParameters, ServiceViewsViewModel> {
  /**
   * The definition parameters are not read, so this view model takes no values from the caller.
   */
  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): ServiceViewsViewModel =
    ServiceViewsViewModel(
      scope.get<GetServiceUseCase>(),
      scope.get<SyncPaymentProductsUseCase>()
    )
}
