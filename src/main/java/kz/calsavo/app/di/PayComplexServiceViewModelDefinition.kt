/*
 * Koin factory for PayComplexServiceViewModel. It merges two caller-supplied definition parameters
 * with five use cases resolved from the scope. The first parameter goes at the start of the
 * constructor call and the second at the end.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.EditPaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.PaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay.PayComplexServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetMinMaxAmountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PayComplexServiceViewModelDefinition :
  Function2<Scope, DefinitionParameters, PayComplexServiceViewModel> {
  /**
   * Parameters are read by position, so the caller must supply a String first and a Service
   * second. For example, passing (id, service) matches, while passing (service, id) does not match
   * the expected types.
   */
  override fun invoke(
    scope: Scope,
    args: DefinitionParameters
  ): PayComplexServiceViewModel =
    PayComplexServiceViewModel(
      args.component1<String>(),
      scope.get<PreparePaymentUseCase>(),
      scope.get<PaymentProductsUseCase>(),
      scope.get<EditPaymentTemplateUseCase>(),
      scope.get<GetBonusBalanceUseCase>(),
      scope.get<GetMinMaxAmountLimitUseCase>(),
      args.component2<Service>()
    )
}
