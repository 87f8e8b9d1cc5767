/*
 * Creates KbeUseCase from the API binding that Koin holds for its parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KbeUseCase
import org.koin.core.definition.Definition

val KbeUseCaseDefinition: Definition<KbeUseCase> = {
    KbeUseCase(
        api = get()
    )
}
