/*
 * Creates a TermsViewModel for Koin, supplying its accept-terms, refresh-token and agreement use
 * cases from the scope by parameter name and type. The definition parameters are unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.auth.terms.TermsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsViewModelDefinition : Function2<Scope, DefinitionParameters, TermsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsViewModel = TermsViewModel(
        acceptTermsUseCase = scope.get(),
        refreshTokenUseCase = scope.get(),
        getAgreementUseCase = scope.get()
    )
}
