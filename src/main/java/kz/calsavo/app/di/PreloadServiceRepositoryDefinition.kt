/*
 * Binds the PreloadServiceRepository interface to a PreloadedServiceCacheRepository, so code
 * asking Koin for the interface receives this implementation, built from three scope dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PreloadedServiceCacheRepository
import kz.calsavo.app.domain.repository.PreloadServiceRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreloadServiceRepositoryDefinition : Function2<Scope, DefinitionParameters, PreloadServiceRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreloadServiceRepository {
        return PreloadedServiceCacheRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
