/*
 * Koin factory for PaymentDetailsViewModel. It reads a payment id from the first definition
 * parameter and resolves ten use cases from the scope, which are passed in a fixed order after the
 * id. One of these use cases is looked up by a named qualifier rather than by type alone.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.GetReceiptUseCase
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.domain.payments.SendPaymentDetailsToDeskUseCase
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.ui.main.payments.history.payment.details.GetPaymentUseCase
import kz.calsavo.app.ui.main.payments.history.payment.details.PaymentDetailsViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.ServiceAccountBalanceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import kz.calsavo.app.ui.main.payments.templates.settings.CreatePaymentTemplateUseCase
import kz.calsavo.app.ui.main.payments.templates.usecase.GetPaymentTemplateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PaymentDetailsViewModelDefinition :
  Function2<Scope, DefinitionParameters, PaymentDetailsViewModel> {

  override fun invoke(
    scope: Scope,
    args: DefinitionParameters
  ): PaymentDetailsViewModel {
    // The payment id must be the first value passed when this view model is requested, because it
    // is read by position.
    val paymentId = args.component1<String>()
    // GetReceiptUseCase is resolved under the qualifier named "payments_receipt", so a definition
    // registered with that exact name must be reachable from this scope. A GetReceiptUseCase
    // registered without that qualifier is not used here.
    return PaymentDetailsViewModel(
      paymentId,
      scope.get<GetPaymentUseCase>(),
      scope.get<GetReceiptUseCase>(named("payments_receipt")),
      scope.get<GetServiceUseCase>(),
      scope.get<GetAdditionalInfoUseCase>(),
      scope.get<ServiceAccountBalanceUseCase>(),
      scope.get<GetPaymentTemplateUseCase>(),
      scope.get<CreatePaymentTemplateUseCase>(),
      scope.get<FetchPaymentsTemplatesUseCase>(),
      scope.get<GetServiceNotificationUseCase>(),
      scope.get<SendPaymentDetailsToDeskUseCase>()
    )
  }
}
