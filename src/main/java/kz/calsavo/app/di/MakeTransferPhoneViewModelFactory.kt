/*
 * Creates the phone-number transfer view model by resolving six transfer use cases from a Koin
 * scope. They cover source products, transfer preparation, currency rate, contact verification,
 * card holder name necessity and country codes. The object fits the Koin definition function
 * shape, and each invocation returns a new instance.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCountryCodeListUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.VerifyContactProfileUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferPhoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MakeTransferPhoneViewModelFactory : Function2<Scope, DefinitionParameters,
    MakeTransferPhoneViewModel> {
  /**
   * No runtime parameters are used, and every dependency must already be declared in the scope or
   * resolution fails.
   */
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): MakeTransferPhoneViewModel = MakeTransferPhoneViewModel(scope.get<SourceTransferProductsUseCase>(),
      scope.get<PrepareTransferUseCase>(), scope.get<GetCurrencyRateUseCase>(),
      scope.get<VerifyContactProfileUseCase>(), scope.get<GetCardHolderNameNecessityUseCase>(),
      scope.get<GetCountryCodeListUseCase>())
}
