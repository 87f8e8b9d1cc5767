/*
 * Koin definition factory that builds FindLoanInfoByCardExternalIdUseCase from the products
 * repository and the coroutine context provider, both resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.domain.products.loans.credit.FindLoanInfoByCardExternalIdUseCase
import kz.calsavo.app.domain.repository.ProductsRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiFindLoanInfoByCardExternalIdUseCase :
    Function2<Scope, DefinitionParameters, FindLoanInfoByCardExternalIdUseCase> {
    /**
     * Definition parameters are ignored; LaiPrepareMonthlyRepaymentUseCase in turn resolves this
     * use case from the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = FindLoanInfoByCardExternalIdUseCase(
        scope.get<ProductsRepository>(),
        scope.get<CoroutineContextProvider>()
    )
}
