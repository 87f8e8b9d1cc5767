/*
 * Provides Koin bindings for the close-card flow. Each screen's view model is defined inside that
 * fragment's scope, so it resolves only from that scope. The two close-card use cases are unscoped
 * factories.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.ConfirmCloseCardUseCase
import kz.calsavo.app.domain.products.GetCloseCardStatementUseCase
import kz.calsavo.app.ui.closeCard.confirm.CloseCardConfirmFragment
import kz.calsavo.app.ui.closeCard.confirm.CloseCardConfirmViewModel
import kz.calsavo.app.ui.closeCard.processing.CloseCardProcessingFragment
import kz.calsavo.app.ui.closeCard.processing.CloseCardProcessingViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val closeCardModule = module {
    scope<CloseCardProcessingFragment> {
        // Callers must supply both account strings as definition parameters in this order.
        // Swapping them would silently swap accountFrom and accountTo.
        viewModel { (accountFrom: String, accountTo: String) ->
            CloseCardProcessingViewModel(accountFrom, accountTo, get())
        }
    }
    scope<CloseCardConfirmFragment> {
        // The list of cards is the first definition parameter
        viewModel { parameters ->
            CloseCardConfirmViewModel(get(), get(), get(), get(), parameters.component1())
        }
    }
    // A factory builds a fresh use case for every injection request.
    factory { ConfirmCloseCardUseCase(get()) }
    factory { GetCloseCardStatementUseCase(get(), get()) }
}
