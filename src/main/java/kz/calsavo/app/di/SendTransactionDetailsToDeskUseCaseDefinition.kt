package kz.calsavo.app.di

import kz.calsavo.app.domain.transaction.SendTransactionDetailsToDeskUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition. Its one dependency is inferred from the constructor parameter type, and the
 * parameters are ignored.
 */
internal object SendTransactionDetailsToDeskUseCaseDefinition : Function2<Scope, DefinitionParameters, SendTransactionDetailsToDeskUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendTransactionDetailsToDeskUseCase = SendTransactionDetailsToDeskUseCase(
        scope.get()
    )
}
