/*
 * Builds a CheckOpenVirtualCardLimitUseCase whose single dependency Koin resolves from the scope
 * by the constructor's parameter type, with no qualifier; definition parameters go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.account.virtualCardLimit.CheckOpenVirtualCardLimitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOpenVirtualCardLimitUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckOpenVirtualCardLimitUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOpenVirtualCardLimitUseCase = CheckOpenVirtualCardLimitUseCase(
        scope.get()
    )
}
