/*
 * Creates a ConfirmSmpTransferUseCase within a Koin scope; its sole dependency is looked up by
 * type through get().
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.ConfirmSmpTransferUseCaseDefinition(definitionParameters: DefinitionParameters): ConfirmSmpTransferUseCase =
    ConfirmSmpTransferUseCase(
        get()
    )
