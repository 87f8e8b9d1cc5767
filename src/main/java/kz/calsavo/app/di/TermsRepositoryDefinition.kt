/*
 * Binds the TermsRepository type to a TermsRepositoryImpl instance for Koin. The implementation's
 * four constructor arguments are filled from the scope by their declared types, and the definition
 * parameters are not read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.data.repository.TermsRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsRepositoryDefinition : Function2<Scope, DefinitionParameters, TermsRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsRepository =
        TermsRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get())
}
