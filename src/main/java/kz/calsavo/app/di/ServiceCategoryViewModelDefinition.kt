/*
 * Koin factory for ServiceCategoryViewModel. The category id from the first definition parameter
 * is used twice: it is passed to the view model and also to a ServicesDataSourceFactory created in
 * place. The remaining dependencies are use cases resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category.ServiceCategoryViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.services.paging.ServicesDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceCategoryViewModelDefinition :
  Function2<Scope, DefinitionParameters, ServiceCategoryViewModel> {

  override fun invoke(
    scope: Scope,
    args: DefinitionParameters
  ): ServiceCategoryViewModel {
    // Reading the id once keeps the view model and its data source factory pointed at the same
    // category.
    val categoryId = args.component1<String>()
    // ServicesDataSourceFactory is constructed directly rather than resolved. Each call to invoke
    // therefore creates a fresh factory bound to this category id and to the PaymentsRepository
    // taken from the scope.
    return ServiceCategoryViewModel(
      categoryId,
      scope.get<GetServiceUseCase>(),
      scope.get<SyncPaymentProductsUseCase>(),
      scope.get<GetServiceNotificationUseCase>(),
      ServicesDataSourceFactory(
        scope.get<PaymentsRepository>(),
        categoryId
      ),
      scope.get<SearchServicesUseCase>()
    )
  }
}
