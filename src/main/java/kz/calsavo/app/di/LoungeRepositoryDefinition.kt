/*
 * Koin factory function exposing LoungeRepositoryImpl through the LoungeRepository interface, so
 * consumers depend only on the interface.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.LoungeRepositoryImpl
import kz.calsavo.app.domain.repository.LoungeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoungeRepositoryDefinition : Function2<Scope, DefinitionParameters, LoungeRepository> {
    /**
     * Both dependencies resolve by type without a qualifier.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoungeRepository = LoungeRepositoryImpl(
        api = scope.get(),
        contextProvider = scope.get()
    )
}
