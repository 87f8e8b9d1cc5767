/*
 * Binds the EGOVRepository interface to an EGOVRepositoryImpl whose api comes from the scope, so
 * consumers never name the implementation; parameters go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.EGOVRepositoryImpl
import kz.calsavo.app.domain.repository.EGOVRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EGOVRepositoryDefinition : Function2<Scope, DefinitionParameters, EGOVRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EGOVRepository {
        return EGOVRepositoryImpl(
            api = scope.get()
        )
    }
}
