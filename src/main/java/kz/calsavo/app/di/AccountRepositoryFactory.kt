/*
 * Builds the account repository, taking its api from the Koin scope by type; the definition
 * parameters go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.AccountRepositoryImpl
import kz.calsavo.app.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountRepositoryFactory : Function2<Scope, DefinitionParameters, AccountRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AccountRepository {
        // Koin throws here if no definition matching the api's type is registered.
        return AccountRepositoryImpl(
            api = scope.get(),
        )
    }
}
