/*
 * Koin definition that wraps one scope-resolved dependency into a PaymentBadgeVisibilityManager.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentBadgeVisibilityManagerDefinition : Function2<Scope, DefinitionParameters, PaymentBadgeVisibilityManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentBadgeVisibilityManager {
        // The dependency's type comes from the constructor parameter. There is no qualifier, so
        // the single unqualified registration of that type is used.
        return PaymentBadgeVisibilityManager(
            scope.get(qualifier = null, parameters = null)
        )
    }
}
