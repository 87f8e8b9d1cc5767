/*
 * Koin definition that builds SendPaymentDetailsToDeskUseCase around one dependency resolved in
 * the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.SendPaymentDetailsToDeskUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendPaymentDetailsToDeskUseCaseDefinition : Function2<Scope, DefinitionParameters, SendPaymentDetailsToDeskUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendPaymentDetailsToDeskUseCase {
        // The dependency's type comes from the constructor, and it is looked up without a
        // qualifier or parameters.
        return SendPaymentDetailsToDeskUseCase(scope.get(qualifier = null, parameters = null))
    }
}
