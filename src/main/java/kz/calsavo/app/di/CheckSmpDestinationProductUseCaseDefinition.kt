/*
 * Creates a CheckSmpDestinationProductUseCase for Koin, resolving its one constructor dependency
 * from the enclosing scope by the parameter's type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.CheckSmpDestinationProductUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.CheckSmpDestinationProductUseCaseDefinition(definitionParameters: DefinitionParameters): CheckSmpDestinationProductUseCase =
    CheckSmpDestinationProductUseCase(
        get()
    )
