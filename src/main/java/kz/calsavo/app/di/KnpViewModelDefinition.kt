/*
 * Builds KnpViewModel and resolves the KnpUseCase binding, such as the one KnpUseCaseDefinition
 * provides.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.viewmodel.KnpViewModel
import org.koin.core.definition.Definition

val KnpViewModelDefinition: Definition<KnpViewModel> = {
    KnpViewModel(
        knpUseCase = get()
    )
}
