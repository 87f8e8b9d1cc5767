/*
 * Builds KbeViewModel and resolves the KbeUseCase binding, such as the one KbeUseCaseDefinition
 * provides.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.viewmodel.KbeViewModel
import org.koin.core.definition.Definition

val KbeViewModelDefinition: Definition<KbeViewModel> = {
    KbeViewModel(
        kbeUseCase = get()
    )
}
