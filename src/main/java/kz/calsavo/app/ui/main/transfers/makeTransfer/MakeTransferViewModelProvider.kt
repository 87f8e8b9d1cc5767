/*
 * Fetches MakeTransferViewModel from the given Koin scope, keyed to owner's ViewModelStore, so
 * repeated invokes for one owner return the instance that store holds; qualifier and parameters
 * pass straight through.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MakeTransferViewModelProvider(
    private val scope: Scope,
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<MakeTransferViewModel> {
	override operator fun invoke(): MakeTransferViewModel {
        return scope.getViewModel(owner, MakeTransferViewModel::class, qualifier, parameters)
    }
}
