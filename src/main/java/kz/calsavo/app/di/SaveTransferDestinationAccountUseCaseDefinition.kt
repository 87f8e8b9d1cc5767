/*
 * A Koin definition for SaveTransferDestinationAccountUseCase; Koin resolves its transfers
 * repository from the parameter's declared type whenever it runs.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SaveTransferDestinationAccountUseCase
import org.koin.core.definition.Definition

val SaveTransferDestinationAccountUseCaseDefinition: Definition<SaveTransferDestinationAccountUseCase> = {
    SaveTransferDestinationAccountUseCase(
        transfersRepository = get()
    )
}
