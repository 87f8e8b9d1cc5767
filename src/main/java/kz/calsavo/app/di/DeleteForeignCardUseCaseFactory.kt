/*
 * Builds the foreign-card deletion use case by resolving its only dependency, the user repository,
 * from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeleteForeignCardUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase> {
    /**
     * Any definition parameters supplied by the caller are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase = kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase(
            scope.get(UserRepository::class, null, null)
    )
}
