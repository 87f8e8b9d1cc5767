/*
 * Koin definition factory for RepaymentTransferProductMapper, giving it the coroutine context
 * provider and GetRepaymentSourceProductsUseCase from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.ui.products.loans.repayment.helper.RepaymentTransferProductMapper
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentSourceProductsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiRepaymentTransferProductMapper :
    Function2<Scope, DefinitionParameters, RepaymentTransferProductMapper> {
    /**
     * Nothing is taken from the definition parameters, so the mapper can be resolved without
     * arguments.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = RepaymentTransferProductMapper(
        scope.get<CoroutineContextProvider>(),
        scope.get<GetRepaymentSourceProductsUseCase>()
    )
}
