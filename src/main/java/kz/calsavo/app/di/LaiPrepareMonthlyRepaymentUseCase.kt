/*
 * Koin definition factory for PrepareMonthlyRepaymentUseCase. It reuses the general
 * PrepareTransferUseCase, the card-based loan lookup defined by
 * LaiFindLoanInfoByCardExternalIdUseCase, and the products repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.credit.FindLoanInfoByCardExternalIdUseCase
import kz.calsavo.app.domain.products.loans.repayment.PrepareMonthlyRepaymentUseCase
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiPrepareMonthlyRepaymentUseCase :
    Function2<Scope, DefinitionParameters, PrepareMonthlyRepaymentUseCase> {
    /**
     * All three dependencies must be registered in the scope before this factory runs, and
     * definition parameters are not read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = PrepareMonthlyRepaymentUseCase(
        scope.get<PrepareTransferUseCase>(),
        scope.get<FindLoanInfoByCardExternalIdUseCase>(),
        scope.get<ProductsRepository>()
    )
}
