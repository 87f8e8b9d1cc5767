/*
 * Fetches BonusOverviewViewModel from the given Koin scope, keyed to the owner's ViewModelStore.
 * An owner that already holds one gets that same instance back on later calls.
 */
package kz.calsavo.app.ui.products.cashback.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class BonusOverviewViewModelProvider(
    private val scope: Scope,
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return scope.getViewModel(
            owner,
            BonusOverviewViewModel::class,
            qualifier,
            parameters
        )
    }
}
