package kz.calsavo.app.di

import kz.calsavo.app.domain.transaction.SendTransactionDetailsToDeskUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition. Its one dependency is inferred from the constructor parameter type, and p2 is
 * ignored.
 */
internal object SendTransactionDetailsToDeskUseCaseDefinition : Function2<Scope, DefinitionParameters, SendTransactionDetailsToDeskUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SendTransactionDetailsToDeskUseCase = SendTransactionDetailsToDeskUseCase(
        p1.get()
    )
}
