/*
 * Koin definition for the subcategory screen's view model. The category id comes from the call's
 * parameters. Six use cases come from the scope: service lookup, product sync, notifications, the
 * daily payment count limit check, subcategory fetching and service search.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.subcategories.SubcategoryViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckDailyPaymentCountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.GetSubCategoriesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubcategoryViewModelDefinition : Function2<Scope, DefinitionParameters, SubcategoryViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SubcategoryViewModel {
        // Destructuring calls component1 and treats the first definition parameter as a String. A
        // lookup made without the category id therefore fails before any use case is resolved.
        val (categoryId: String) = params
        // The categoryId comes first, and the six use cases follow in the constructor's order.
        // Each is resolved by its explicit type with a null qualifier and null parameters.
        return SubcategoryViewModel(
            categoryId,
            scope.get<GetServiceUseCase>(null, null),
            scope.get<SyncPaymentProductsUseCase>(null, null),
            scope.get<GetServiceNotificationUseCase>(null, null),
            scope.get<CheckDailyPaymentCountLimitUseCase>(null, null),
            scope.get<GetSubCategoriesUseCase>(null, null),
            scope.get<SearchServicesUseCase>(null, null)
        )
    }
}
