/*
 * Creates a PutParesAndCvvUseCase for Koin from three scope lookups, each typed by the constructor
 * parameter it fills, in order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PutParesAndCvvUseCaseDefinition : (Scope, DefinitionParameters) -> PutParesAndCvvUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PutParesAndCvvUseCase =
        PutParesAndCvvUseCase(scope.get(), scope.get(), scope.get())
}
