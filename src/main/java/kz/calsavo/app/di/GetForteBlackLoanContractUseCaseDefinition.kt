/*
 * Creates a GetForteBlackLoanContractUseCase from the Android Context and the LoansApi.
 * androidContext() only works if a Context was registered when Koin was started; otherwise
 * resolution throws before the use case is built.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.domain.products.loans.forteblack.GetForteBlackLoanContractUseCase

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetForteBlackLoanContractUseCaseDefinition : (Scope, DefinitionParameters) -> GetForteBlackLoanContractUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetForteBlackLoanContractUseCase {
        return GetForteBlackLoanContractUseCase(scope.androidContext(), scope.get<LoansApi>())
    }
}
