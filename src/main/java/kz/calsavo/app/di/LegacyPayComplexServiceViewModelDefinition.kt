/*
 * Koin factory for LegacyPayComplexServiceViewModel. It combines a Service supplied by the caller
 * as a definition parameter with five use cases resolved from the scope. All of these are passed
 * to the constructor in a fixed positional order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.LegacyPayComplexServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMinMaxAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LegacyPayComplexServiceViewModelDefinition :
  Function2<Scope, DefinitionParameters, LegacyPayComplexServiceViewModel> {
  override fun invoke(
    scope: Scope,
    args: DefinitionParameters
  ): LegacyPayComplexServiceViewModel {
    // The Service is read by position, so the caller must pass it as the first definition
    // parameter.
    val service = args.component1<Service>()
    // Here the use cases come first and the Service is last. The caller-supplied value therefore
    // sits at the end of the argument list, unlike the String in
    // PayComplexServiceViewModelDefinition.
    return LegacyPayComplexServiceViewModel(
      scope.get<PreparePaymentUseCase>(),
      scope.get<PaymentProductsUseCase>(),
      scope.get<EditPaymentTemplateUseCase>(),
      scope.get<GetBonusBalanceUseCase>(),
      scope.get<GetMinMaxAmountLimitUseCase>(),
      service
    )
  }
}
