/*
 * A Koin definition for GetTransferDestinationAccountUseCase; if no transfers repository binding
 * is registered, Koin throws when it resolves this.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferDestinationAccountUseCase
import org.koin.core.definition.Definition

val GetTransferDestinationAccountUseCaseDefinition: Definition<GetTransferDestinationAccountUseCase> = {
    GetTransferDestinationAccountUseCase(
        transfersRepository = get()
    )
}
