package kz.calsavo.app.di

import kz.calsavo.app.ui.main.account.virtualCardLimit.CheckOpenVirtualCardLimitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition. Its one dependency is resolved by the constructor parameter type, without a
 * qualifier.
 */
internal object CheckOpenVirtualCardLimitUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckOpenVirtualCardLimitUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CheckOpenVirtualCardLimitUseCase = CheckOpenVirtualCardLimitUseCase(
        p1.get()
    )
}
