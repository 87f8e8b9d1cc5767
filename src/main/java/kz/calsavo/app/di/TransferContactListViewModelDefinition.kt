/*
 * Koin definition for TransferContactListViewModel, which receives only a
 * GetAllContactsPagedUseCase from the scope. That use case comes from the splitBill package rather
 * than from the transfers packages.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.TransferContactListViewModel
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsPagedUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransferContactListViewModelDefinition :
    Function2<Scope, DefinitionParameters, TransferContactListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransferContactListViewModel {
        return TransferContactListViewModel(
            getAllContactsPagedUseCase = scope.get<GetAllContactsPagedUseCase>(),
        )
    }
}
