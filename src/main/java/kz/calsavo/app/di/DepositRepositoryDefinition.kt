/*
 * Binds the DepositRepository interface to DepositRepositoryImpl, backed by the scope's
 * DepositApi, so code asking Koin for a DepositRepository never names the implementation. The
 * parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.DepositApi
import kz.calsavo.app.data.repository.DepositRepositoryImpl
import kz.calsavo.app.domain.repository.DepositRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DepositRepositoryDefinition : (Scope, DefinitionParameters) -> DepositRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DepositRepository {
        return DepositRepositoryImpl(
            scope.get<DepositApi>()
        )
    }
}
