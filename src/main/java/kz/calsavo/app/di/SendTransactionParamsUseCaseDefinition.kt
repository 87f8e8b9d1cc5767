/*
 * Builds a SendTransactionParamsUseCase whose only dependency is resolved from the Koin scope by
 * its constructor parameter type; the definition parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transaction.SendTransactionParamsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendTransactionParamsUseCaseDefinition : Function2<Scope, DefinitionParameters, SendTransactionParamsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendTransactionParamsUseCase = SendTransactionParamsUseCase(
        scope.get()
    )
}
