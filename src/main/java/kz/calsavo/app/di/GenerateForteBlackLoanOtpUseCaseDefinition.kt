/*
 * Creates a GenerateForteBlackLoanOtpUseCase over the LoansApi resolved from the Koin scope. It
 * reads no definition parameters and returns a new instance on every call.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.domain.products.loans.forteblack.GenerateForteBlackLoanOtpUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenerateForteBlackLoanOtpUseCaseDefinition : (Scope, DefinitionParameters) -> GenerateForteBlackLoanOtpUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenerateForteBlackLoanOtpUseCase {
        return GenerateForteBlackLoanOtpUseCase(scope.get<LoansApi>())
    }
}
