/*
 * Creates a SignUpTermsViewModel for Koin from one dependency resolved by type in the scope,
 * ignoring definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.auth.sign_up.terms.SignUpTermsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpTermsViewModelDefinition : Function2<Scope, DefinitionParameters, SignUpTermsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpTermsViewModel =
        SignUpTermsViewModel(scope.get())
}
