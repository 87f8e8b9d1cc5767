/*
 * Creates a NewCardSelectedViewModel for Koin. It pulls four use cases from the scope: sign-up
 * product details, the issue-card agreement, the issue-card statement and the reissue-card
 * statement. Nothing is read from the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GetIssueCardAgreementUseCase
import kz.calsavo.app.domain.auth.GetIssueCardStatementUseCase
import kz.calsavo.app.domain.auth.GetReissueCardStatementUseCase
import kz.calsavo.app.domain.products.GetProductDetailsForSignUpByIdUseCase
import kz.calsavo.app.ui.auth.sign_up.order_product.NewCardSelectedViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewCardSelectedViewModelDefinition : Function2<Scope, DefinitionParameters, NewCardSelectedViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewCardSelectedViewModel {
        // The declared local types drive the reified scope.get() lookups. Each one must match a
        // type registered in the scope, or Koin fails when this view model is created rather than
        // at compile time.
        val getProductDetailsForSignUpByIdUseCase: GetProductDetailsForSignUpByIdUseCase = scope.get()
        val getIssueCardAgreementUseCase: GetIssueCardAgreementUseCase = scope.get()
        val getIssueCardStatementUseCase: GetIssueCardStatementUseCase = scope.get()
        val getReissueCardStatementUseCase: GetReissueCardStatementUseCase = scope.get()
        // Named arguments bind the issue and reissue statement use cases to their parameters by
        // name rather than by position. This keeps the wiring correct if the constructor order
        // changes.
        return NewCardSelectedViewModel(
            getProductDetailsForSignUpByIdUseCase = getProductDetailsForSignUpByIdUseCase,
            getIssueCardAgreementUseCase = getIssueCardAgreementUseCase,
            getIssueCardStatementUseCase = getIssueCardStatementUseCase,
            getReissueCardStatementUseCase = getReissueCardStatementUseCase,
        )
    }
}
