/*
 * Creates a RegularPaymentsProductsUseCase for Koin from three positional scope lookups; each
 * lookup's type comes from the matching constructor parameter, so reordering those parameters
 * changes what each call fetches.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.RegularPaymentsProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegularPaymentsProductsUseCaseDefinition :
    (Scope, DefinitionParameters) -> RegularPaymentsProductsUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegularPaymentsProductsUseCase =
        RegularPaymentsProductsUseCase(scope.get(), scope.get(), scope.get())
}
