/*
 * Wires the view model that requests loan debt certificates with three dependencies from the Koin
 * scope: a use case that creates a new loan statement, a use case that checks for a duplicate, and
 * the TokenProvider.
 */
package kz.calsavo.app.di

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.ui.products.certificate.domain.usecases.CheckNewLoanStatementDuplicateUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.CreateNewLoanStatementUseCase
import kz.calsavo.app.ui.products.certificate.presentation.loansDebt.LoanDebtCertificateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoanDebtCertificateViewModelDefinition : Function2<Scope, DefinitionParameters, LoanDebtCertificateViewModel> {
    /**
     * Dependencies are passed by position, so reordering them here without changing the
     * constructor breaks the build or mismatches types.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoanDebtCertificateViewModel(
        scope.get<CreateNewLoanStatementUseCase>(),
        scope.get<CheckNewLoanStatementDuplicateUseCase>(),
        scope.get<TokenProvider>(),
    )
}
