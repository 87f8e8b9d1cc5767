/*
 * Koin definition factory for GetCreditByCashDetailsUseCase, wiring it directly to
 * LoansAndInstallmentsApi rather than to a repository, together with the coroutine context
 * provider.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCashDetailsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiGetCreditByCashDetailsUseCase : Function2<Scope, DefinitionParameters, GetCreditByCashDetailsUseCase> {
    /**
     * Only scope lookups are used, and any definition parameters passed in are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = GetCreditByCashDetailsUseCase(
        scope.get<LoansAndInstallmentsApi>(),
        scope.get<CoroutineContextProvider>()
    )
}
