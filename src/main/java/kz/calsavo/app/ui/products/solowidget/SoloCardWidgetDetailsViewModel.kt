/*
 * Turns the product-state flow from the use case into a LiveData flag, collecting it with the view
 * model scope's coroutine context.
 */
package kz.calsavo.app.ui.products.solowidget

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.entity.AccountType

class SoloCardWidgetDetailsViewModel(
    getProductsUseCase: GetProductsUseCase
) : ViewModel() {

    // Offer to open a deposit only when the loaded products contain no deposit account
    val isShowOpenDeposit: LiveData<Boolean> = getProductsUseCase().map { state ->
        when(state) {
            // Initial, Loading and Failure all give false, so the offer stays hidden until
            // products arrive, while loaded data with an empty accounts list gives true.
            State.Initial,
            State.Loading,
            is State.Failure -> false
            is State.Data -> state.data.accounts.find { it.accountType == AccountType.DEPO } == null
        }
    }.asLiveData(
        viewModelScope.coroutineContext
    )

}
