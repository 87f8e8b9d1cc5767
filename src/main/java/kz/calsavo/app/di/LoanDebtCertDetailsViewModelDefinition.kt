/*
 * Creates the loan debt certificate details view model, injecting the use case that fetches
 * certificate details. Call-time definition parameters play no part.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanDebtCertDetailsUseCase
import kz.calsavo.app.ui.products.certificate.presentation.loansDebt.details.LoanDebtCertDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoanDebtCertDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, LoanDebtCertDetailsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoanDebtCertDetailsViewModel(
        scope.get<GetLoanDebtCertDetailsUseCase>(),
    )
}
