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
    factory { GetAgreementUseCase(get()) }
    // Use cases are factories: each injection gets its own instance, so none of them carries state
    // from one screen to another.
    factory { SetAgreementUseCase(get()) }

    /** Home */
    factory { FinancialInstrumentsUseCase(get()) }
    factory { BestExchangeRateUseCase(get()) }
    factory { LastClosedOrderUseCase(get()) }
    factory { GetAccessUseCase(get()) }

    /** List */
    factory { ActualOffersUseCase(get()) }
    factory { CancelOrdersUseCase(get()) }

    /** Settings */
    factory { ActualCurrencyUseCase(get()) }
    factory { UserAccountsExchangeUseCase(get()) }
    factory { SetUserAccountsExchangeUseCase(get()) }

    /** Create */
    factory { GetRateUseCase(get()) }
    factory { GetBalanceUseCase(get()) }
    factory { CalculateFeeUseCase(get()) }

    /** Confirmation */
    factory { CreateOrderUseCase(get()) }

    /** Settings */
    factory { ActualAccountUseCase(get()) }

    /** My Bids */
    factory { MyBidsInDayUseCase(get()) }

    /** Graph */
    factory { ExchangeGraphUseCase(get()) }

    // A factory, so every get() builds a new empty storage and selections are not shared between
    // the objects that inject it.
    factory { ItemSelectionStorage() }

    factory { MyOrdersHistoryUseCase(get()) }

    /** Home */
    scope<ExchangeHomeFragment> {
      viewModel {
        // Each positional get() is resolved by the type of its constructor parameter, so
        // reordering the constructor needs no change here, but two parameters of one type would
        // receive the same definition.
        ExchangeHomeViewModel(
          get(),
          get(),
          get(),
          get()
        )
      }
    }

    /** List */
    scope<BidsFragment> {
      viewModel {
        ExchangeBidViewModel(
          mediator = get(),
          actualOffersFetch = get(),
          actualOffersGet = get(),
          cancelOrderUseCase = get(),
          bidsParentViewModel = get()
        )
      }
    }

    /** Parent Fragment */
    scope<BidsParentFragment> {
      viewModel {
        ExchangeBidsParentViewModel(
          mediator = get(),
          markets = get()
        )
      }
    }

    /** Create */
    scope<CreateBidFragment> {
      viewModel {
        // tickerViewModel uses getOrNull(), so a missing definition yields null instead of failing
        // resolution, and CreateBidViewModel must accept that null.
        CreateBidViewModel(
          arguments = get(),
          mediator = get(),
          calculateFeeUseCase = get(),
          exchangeActivityViewModel = get(),
          getRateUseCase = get(),
          getBalanceUseCase = get(),
          tickerViewModel = getOrNull(),
          prototypeFactory = get(),
        )
      }
    }

    /** Confirmation */
    scope<ExchangeConfirmationFragment> {
      // Resolved within the confirmation fragment's scope; args and mediator must be resolvable
      // from there or from the root definitions.
      viewModel {
        ExchangeConfirmationViewModel(
          args = get(),
          mediator = get(),
          exchangeActivityViewModel = get(),
          createOrderUseCase = get(),
        )
      }
    }

    /** Settings */
    scope<ExchangeSettingsFragment> {
      viewModel {
        ExchangeSettingsViewModel(
          get(),
          get(),
          get(),
          get()
        )
      }
    }

    /** Graph */
    scope<ExchangeGraphFragment> { viewModel { ExchangeGraphViewModel(get(), get()) } }

    /** My Bids */
    viewModel { MyBidsPagerViewModel(get()) }
    // Like the pager model, this is defined outside any fragment scope, so it is not tied to a
    // particular fragment's scope lifetime.
    viewModel {
      MyBidsFilterViewModel(
        get(),
        get()
      )
    }

    // Declared outside any scope, so the fragment-scoped definitions above that ask for
    // exchangeActivityViewModel can still resolve it, because Koin looks in the root definitions
    // when the scope has none.
    viewModel { ExchangeActivityViewModel() }

    viewModel { ExchangeAgreementViewModel(get(), get()) }
  }
