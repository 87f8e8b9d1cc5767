/*
 * Creates a TermsAndConditionsUseCase for Koin.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsUseCaseFactory : (Scope, DefinitionParameters) -> TermsAndConditionsUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): TermsAndConditionsUseCase {
        // Unlike the other factories here that build an api, this one asks for it without a
        // qualifier, so it matches only a definition registered with no name.
        return TermsAndConditionsUseCase(
            threadExecutor = scope.get(),
            postExecutionThread = scope.get(),
            api = scope.get(),
        )
    }

}
