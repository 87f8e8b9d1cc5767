/*
 * Binds the ServicePointsRepository interface to DefaultServicePointsRepository, so anything
 * requesting the interface gets this implementation; its three constructor arguments are each
 * resolved from the scope by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.servicePoint.data.DefaultServicePointsRepository
import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.ServicePointsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServicePointsRepositoryDefinition : Function2<Scope, DefinitionParameters, ServicePointsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServicePointsRepository = DefaultServicePointsRepository(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
