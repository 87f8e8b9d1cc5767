/*
 * Koin definition factory for the card repayment screen's view model. The screen model arrives as
 * the first definition parameter. The product list, coroutine context provider, overdue and
 * acceptance-time check, repayment balance check and currency conversion use cases are all
 * resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.products.loans.repayment.by_card.CreditByCardRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.by_card.CreditByCardRepaymentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiCreditByCardRepaymentViewModel :
    Function2<Scope, DefinitionParameters, CreditByCardRepaymentViewModel> {
    /**
     * Arguments are passed by position, so their order here must match the constructor parameter
     * order of CreditByCardRepaymentViewModel.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CreditByCardRepaymentViewModel(
        parameters.component1<CreditByCardRepaymentModel>(),
        scope.get<GetProductsUseCase>(),
        scope.get<CoroutineContextProvider>(),
        scope.get<CheckHasOverdueAndAcceptanceTimeUseCase>(),
        scope.get<CheckRepaymentProductBalanceUseCase>(),
        scope.get<GetCurrencyConversionUseCase>()
    )
}
