/*
 * Creates a PrepareSmpTransferUseCase for Koin, resolving its one constructor dependency from the
 * scope by the parameter's type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.PrepareSmpTransferUseCaseDefinition(definitionParameters: DefinitionParameters): PrepareSmpTransferUseCase =
    PrepareSmpTransferUseCase(
        get()
    )
