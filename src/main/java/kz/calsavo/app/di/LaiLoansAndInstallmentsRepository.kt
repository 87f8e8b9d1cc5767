/*
 * Koin definition factory that binds the LoansAndInstallmentsRepository interface to
 * LoansAndInstallmentsRepositoryImpl, built from the loans API and coroutine context provider in
 * the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.data.repository.LoansAndInstallmentsRepositoryImpl
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiLoansAndInstallmentsRepository :
    Function2<Scope, DefinitionParameters, LoansAndInstallmentsRepository> {
    /**
     * The return type is the interface, as the Function2 signature requires, and the
     * implementation class is chosen only here.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoansAndInstallmentsRepository = LoansAndInstallmentsRepositoryImpl(
        scope.get<LoansAndInstallmentsApi>(),
        scope.get<CoroutineContextProvider>()
    )
}
