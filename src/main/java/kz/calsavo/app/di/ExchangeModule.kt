/*
 * Registers the exchange screens' dependencies with Koin. Use cases and the selection storage are
 * factories, fragment view models are declared inside per-fragment scopes, and the rest are
 * root-level view models. Each definition is a value declared elsewhere and passed in as the
 * builder lambda, so this module only sets lifetime and visibility. Koin resolves dependencies
 * lazily when a consumer asks for them, so the order of declarations here does not affect
 * resolution.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.ExchangeActivityViewModel
import kz.calsavo.app.ui.exchange.agreement.ExchangeAgreementViewModel
import kz.calsavo.app.ui.exchange.agreement.usecases.GetAgreementUseCase
import kz.calsavo.app.ui.exchange.agreement.usecases.SetAgreementUseCase
import kz.calsavo.app.ui.exchange.bids.create.CreateBidFragment
import kz.calsavo.app.ui.exchange.bids.create.CreateBidViewModel
import kz.calsavo.app.ui.exchange.bids.create.usecases.CalculateFeeUseCase
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetBalanceUseCase
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetRateUseCase
import kz.calsavo.app.ui.exchange.bids.list.BidsParentFragment
import kz.calsavo.app.ui.exchange.bids.list.ExchangeBidsParentViewModel
import kz.calsavo.app.ui.exchange.bids.list.pager.BidsFragment
import kz.calsavo.app.ui.exchange.bids.list.pager.ExchangeBidViewModel
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersUseCase
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersUseCase
import kz.calsavo.app.ui.exchange.bids.my.MyBidsInDayUseCase
import kz.calsavo.app.ui.exchange.bids.my.MyBidsPagerViewModel
import kz.calsavo.app.ui.exchange.bids.my.filter.MyBidsFilterViewModel
import kz.calsavo.app.ui.exchange.bids.my.filter.MyOrdersHistoryUseCase
import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.ItemSelectionStorage
import kz.calsavo.app.ui.exchange.confirmation.CreateOrderUseCase
import kz.calsavo.app.ui.exchange.confirmation.ExchangeConfirmationFragment
import kz.calsavo.app.ui.exchange.confirmation.ExchangeConfirmationViewModel
import kz.calsavo.app.ui.exchange.graph.ExchangeGraphFragment
import kz.calsavo.app.ui.exchange.graph.ExchangeGraphUseCase
import kz.calsavo.app.ui.exchange.graph.ExchangeGraphViewModel
import kz.calsavo.app.ui.exchange.home.ExchangeHomeFragment
import kz.calsavo.app.ui.exchange.home.ExchangeHomeViewModel
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import kz.calsavo.app.ui.exchange.settings.ExchangeSettingsFragment
import kz.calsavo.app.ui.exchange.settings.ExchangeSettingsViewModel
import kz.calsavo.app.ui.exchange.settings.usecases.ActualAccountUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.SetUserAccountsExchangeUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Exchange модуль */
val exchangeModule = module {

    /** Agreement */
    factory(definition = GetAgreementUseCaseFactory)
    // A factory builds a new instance on every resolution, so no agreement use case instance is
    // shared between two injection points.
    factory(definition = SetAgreementUseCaseFactory)

    /** Home */
    factory(definition = FinancialInstrumentsUseCaseProvider)
    factory(definition = bestExchangeRateUseCaseFactory)
    factory(definition = lastClosedOrderUseCaseFactory)
    factory(definition = getAccessUseCaseFactory)

    /** List */
    factory(definition = actualOffersUseCaseFactory)
    // These list use cases are factories declared at root level, so both scoped and unscoped
    // consumers can resolve them.
    factory(definition = cancelOrdersUseCaseFactory)

    /** Settings */
    factory(definition = actualCurrencyUseCaseFactory)
    factory(definition = UserAccountsExchangeUseCaseFactory)
    factory(definition = SetUserAccountsExchangeUseCaseFactory)

    /** Create */
    factory(definition = GetRateUseCaseFactory)
    factory(definition = GetBalanceUseCaseFactory)
    factory(definition = CalculateFeeUseCaseFactory)

    /** Confirmation */
    factory(definition = CreateOrderUseCaseFactory)

    /** Settings */
    factory(definition = ActualAccountUseCaseFactory)

    /** My Bids */
    factory(definition = MyBidsInDayUseCaseFactory)

    /** Graph */
    factory(definition = ExchangeGraphUseCaseFactory)

    // As a factory, every class that injects the selection storage gets its own instance. A
    // selection held in one instance is not seen through another injection.
    factory(definition = ItemSelectionStorageFactory)

    factory(definition = MyOrdersHistoryUseCaseFactory)

    /** Home */
    scope<ExchangeHomeFragment> {
      // Declared inside the ExchangeHomeFragment scope, so it can be resolved only through that
      // fragment's scope. Asking for it from the root scope or from another fragment's scope
      // fails.
      viewModel(definition = ExchangeHomeViewModelProvider)
    }

    /** List */
    scope<BidsFragment> {
      viewModel(definition = ExchangeBidViewModelProvider)
    }

    /** Parent Fragment */
    scope<BidsParentFragment> {
      // Each fragment type has its own scope. The parent fragment's view model is separate from
      // the one scoped to BidsFragment, and neither is visible through the other's scope by these
      // declarations alone.
      viewModel(definition = ExchangeBidsParentViewModelProvider)
    }

    /** Create */
    scope<CreateBidFragment> {
      viewModel(definition = CreateBidViewModelProvider)
    }

    /** Confirmation */
    scope<ExchangeConfirmationFragment> {
      viewModel(definition = ExchangeConfirmationViewModelProvider)
    }

    /** Settings */
    scope<ExchangeSettingsFragment> {
      // Scoped like the other screens. The settings use cases it may depend on are root-level
      // factories, which a scope can still reach because scopes fall back to root definitions.
      viewModel(definition = ExchangeSettingsViewModelProvider)
    }

    /** Graph */
    scope<ExchangeGraphFragment> { viewModel(definition = ExchangeGraphViewModelProvider) }

    /** My Bids */
    viewModel(definition = MyBidsPagerViewModelProvider)
    // Declared outside any scope, so the my-bids view models can be resolved from any Koin
    // component or fragment scope.
    viewModel(definition = MyBidsFilterViewModelProvider)

    viewModel(definition = ExchangeActivityViewModelProvider)

    // Also root-level. The agreement view model is not tied to a fragment scope, unlike the screen
    // view models above.
    viewModel(definition = ExchangeAgreementViewModelProvider)
  }
