/*
 * Creates a GetSmpRecipientsUseCase for Koin, filling its single constructor parameter with
 * whatever the scope binds for that type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.GetSmpRecipientsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.GetSmpRecipientsUseCaseDefinition(definitionParameters: DefinitionParameters): GetSmpRecipientsUseCase =
    GetSmpRecipientsUseCase(
        get()
    )
