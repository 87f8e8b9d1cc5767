/*
 * Assembles the loan debt certificate history view model from four scope lookups: the Android
 * Context, the TokenProvider, the statement-history use case and the certificate-details use case.
 */
package kz.calsavo.app.di

import android.content.Context
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanDebtCertDetailsUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetNewLoanStatementHistoryUseCase
import kz.calsavo.app.ui.products.certificate.presentation.loansDebt.LoanDebtCertificateHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoanDebtCertificateHistoryViewModelDefinition : Function2<Scope, DefinitionParameters, LoanDebtCertificateHistoryViewModel> {
    /**
     * Argument order follows the constructor, so Context must come first and the details use case
     * last. Koin fails at creation time if any of the four types has no definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoanDebtCertificateHistoryViewModel(
        scope.get<Context>(),
        scope.get<TokenProvider>(),
        scope.get<GetNewLoanStatementHistoryUseCase>(),
        scope.get<GetLoanDebtCertDetailsUseCase>()
    )
}
