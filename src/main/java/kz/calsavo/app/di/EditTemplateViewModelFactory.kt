/*
 * Hands Koin an EditTemplateViewModel whose two template use cases come from the calling scope. No
 * caller parameters are used.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit.EditTemplateViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for EditTemplateViewModel.
 */
internal object EditTemplateViewModelFactory : (Scope, DefinitionParameters) -> EditTemplateViewModel {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): EditTemplateViewModel {
        // Each scope.get() infers its type from the named constructor parameter it fills.
        return EditTemplateViewModel(
            editTemplateUseCase = scope.get(),
            fetchTransfersTemplatesUseCase = scope.get()
        )
    }
}
