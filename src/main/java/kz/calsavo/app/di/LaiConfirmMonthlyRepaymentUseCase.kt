/*
 * Koin definition factory for ConfirmMonthlyRepaymentUseCase, built from two other use cases: one
 * that creates a repayment and one that confirms a transfer.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase
import kz.calsavo.app.domain.products.loans.repayment.ConfirmMonthlyRepaymentUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiConfirmMonthlyRepaymentUseCase :
    Function2<Scope, DefinitionParameters, ConfirmMonthlyRepaymentUseCase> {
    /**
     * Both dependencies come from the scope, and no definition parameters are read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = ConfirmMonthlyRepaymentUseCase(
        scope.get<CreateRepaymentUseCase>(),
        scope.get<ConfirmTransferUseCase>()
    )
}
