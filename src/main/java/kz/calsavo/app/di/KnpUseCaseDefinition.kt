/*
 * Creates KnpUseCase from the API binding that Koin holds for its parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KnpUseCase
import org.koin.core.definition.Definition

val KnpUseCaseDefinition: Definition<KnpUseCase> = {
    KnpUseCase(
        api = get()
    )
}
