/*
 * Builds an AmountableServiceViewModel for Koin by resolving its single dependency,
 * ServiceAccountBalanceUseCase, from the given scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.AmountableServiceViewModel
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.ServiceAccountBalanceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AmountableServiceViewModelDefinition :
  Function2<Scope, DefinitionParameters, AmountableServiceViewModel> {
  /**
   * The definition parameters are ignored, so values passed when this view model is requested have
   * no effect.
   */
  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): AmountableServiceViewModel = AmountableServiceViewModel(scope.get<ServiceAccountBalanceUseCase>())
}
