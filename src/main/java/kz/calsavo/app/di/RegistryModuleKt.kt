package kz.calsavo.app.di

import kz.calsavo.app.data.repository.DepositRepositoryImpl
import kz.calsavo.app.data.repository.MainRepository
import kz.calsavo.app.data.repository.MainRepositoryImpl
import kz.calsavo.app.data.repository.RatesRepositoryImpl
import kz.calsavo.app.data.repository.RegistryRepositoryImpl
import kz.calsavo.app.domain.rates.FetchRatesUseCase
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.domain.repository.RatesRepository
import kz.calsavo.app.domain.repository.RegistryRepository
import kz.calsavo.app.ui.products.issue.card.OrderCardViewModel
import kz.calsavo.app.ui.products.issue.currencies.CurrenciesViewModel
import kz.calsavo.app.ui.products.issue.currencies.usecase.GetCategoryCurrenciesUseCase
import kz.calsavo.app.ui.products.issue.currentAccount.processing.OpenAccountViewModel
import kz.calsavo.app.ui.products.issue.currentAccount.usecase.OrderedAccountStatusUseCase
import kz.calsavo.app.ui.products.issue.deposit.open.OpenDepositViewModel
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositProcessingViewModel
import kz.calsavo.app.ui.products.issue.deposit.usecase.ConfirmDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.CreateNewDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.HideDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.ObserveDepositOrderStatusUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val dictionaryModule = module {
    // Each get() is resolved by the type of the parameter it fills, so all seven dependencies must
    // be declared in a loaded module, or creation fails at runtime.
    viewModel { CurrenciesViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel {
        OrderCardViewModel(get())
    }

    viewModel {
        DepositProcessingViewModel(get())
    }

    viewModel {
        OpenAccountViewModel(get(), get(), get(), get(), get(), get())
    }

    viewModel {
        OpenAccountViewModel(get(), get(), get(), get(), get(), get())
    }

    viewModel {
        OpenDepositViewModel(get(), get())
    }

    // Use cases are factories, so each injection gets its own instance.
    factory {
        GetCategoryCurrenciesUseCase(get())
    }

    factory {
        OrderedAccountStatusUseCase(get())
    }

    factory {
        GetRatesUseCase(get())
    }

    factory {
        ObserveDepositOrderStatusUseCase(get(), get())
    }

    factory {
        FetchRatesUseCase(get())
    }

    factory {
        HideDepositUseCase(get())
    }

    factory {
        CreateNewDepositUseCase(get())
    }

    factory {
        ConfirmDepositUseCase(get())
    }

    // The interface is the only type declared here, so MainRepository can be injected but a
    // request for MainRepositoryImpl finds no definition.
    single<MainRepository> {
        MainRepositoryImpl(get())
    }

    // factory builds a new instance on every resolution, so no two consumers share one; bind also
    // makes it resolvable as DepositRepository.
    factory {
        DepositRepositoryImpl(get())
    }.bind<DepositRepository>()

    // With single plus bind, the concrete class and RegistryRepository resolve to one instance for
    // the container's lifetime.
    single {
        RegistryRepositoryImpl(get(), get())
    }.bind<RegistryRepository>()

    single {
        RatesRepositoryImpl(
            get(),
            get()
        )
    }.bind<RatesRepository>()
}
