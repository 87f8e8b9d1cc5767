/*
 * Binds ServiceCategoryRepository to a ServiceCategoryCacheRepository built from three
 * scope-resolved dependencies; callers requesting the interface type get this implementation, and
 * parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.ServiceCategoryCacheRepository
import kz.calsavo.app.domain.repository.ServiceCategoryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceCategoryRepositoryDefinition : Function2<Scope, DefinitionParameters, ServiceCategoryRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServiceCategoryRepository {
        return ServiceCategoryCacheRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
