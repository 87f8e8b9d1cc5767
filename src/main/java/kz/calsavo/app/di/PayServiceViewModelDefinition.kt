package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PayServiceViewModelDefinition : (Scope, DefinitionParameters) -> PayServiceViewModel {
    /**
     * The first three values come by position from the caller's parameters, so they must be passed
     * as service, template, product id; any other order fails when cast.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PayServiceViewModel = PayServiceViewModel(
        productId = parameters.component3(),
        template = parameters.component2(),
        checkPaymentAmountLimitUseCase = scope.get(),
        coroutineContextProvider = scope.get(),
        getCurrencyRateUseCase = scope.get(),
        getRegularPaymentsUseCase = scope.get(),
        preparePaymentUseCase = scope.get(),
        editPaymentTemplateUseCase = scope.get(),
        syncPaymentProductsUseCase = scope.get(),
        getMinMaxAmountLimitUseCase = scope.get(),
        getBonusBalanceUseCase = scope.get(),
        service = parameters.component1()
    )
}
