/*
 * Supplies a SetTransactionSecurityMethodUseCase; Koin resolves its one dependency from the
 * current scope, and the definition parameters stay unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val setTransactionSecurityMethodUseCaseDefinition: Scope.(DefinitionParameters) -> SetTransactionSecurityMethodUseCase = {
    SetTransactionSecurityMethodUseCase(get())
}
