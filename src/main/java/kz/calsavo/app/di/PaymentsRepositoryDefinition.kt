/*
 * Builds the PaymentsRepository from four scope-resolved dependencies, each matched by the type
 * its constructor declares; the definition parameters are not used.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentsRepositoryDefinition : Function2<Scope, DefinitionParameters, PaymentsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentsRepository {
        return PaymentsRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
