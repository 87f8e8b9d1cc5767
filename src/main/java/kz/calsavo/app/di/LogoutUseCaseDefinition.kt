/*
 * Creates a LogoutUseCase from the AuthRepository and SalaryProjectStorage found in the Koin
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.domain.auth.LogoutUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition.
internal object LogoutUseCaseDefinition : (Scope, DefinitionParameters) -> LogoutUseCase {
    /**
     * The arguments are positional: the repository comes first, then the storage, matching
     * LogoutUseCase's constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogoutUseCase = LogoutUseCase(scope.get<AuthRepository>(), scope.get<SalaryProjectStorage>())
}
