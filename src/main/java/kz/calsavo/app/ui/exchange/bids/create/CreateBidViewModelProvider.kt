/*
 * Obtains CreateBidViewModel lazily through the given Koin scope, tied to one ViewModelStoreOwner,
 * with an optional qualifier and optional parameters.
 */
package kz.calsavo.app.ui.exchange.bids.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class CreateBidViewModelProvider(
    private val scope: Scope,
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ViewModel>(0), () -> ViewModel {

    /**
     * The view model is looked up through the owner's ViewModelStore, so its lifetime follows that
     * owner and not this provider.
     */
    override fun invoke(): ViewModel = scope.getViewModel(
        owner,
        CreateBidViewModel::class,
        qualifier,
        parameters
    )
}
