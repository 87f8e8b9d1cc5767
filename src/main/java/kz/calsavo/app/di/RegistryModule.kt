package kz.calsavo.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import kz.calsavo.app.data.repository.MainRepository
import kz.calsavo.app.data.storage.RatesDataStore
import kz.calsavo.app.domain.auth.GetForteMainAgreementUseCase
import kz.calsavo.app.domain.auth.onboarding.SaveSelectedSignUpProductIdUseCase
import kz.calsavo.app.domain.products.GetProductDetailsForSignUpByIdUseCase
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.domain.rates.FetchRatesUseCase
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.domain.repository.CardBinInfoRepository
import kz.calsavo.app.domain.repository.RatesRepository
import kz.calsavo.app.domain.repository.RegistryRepository
import kz.calsavo.app.ui.main.GetAppVersionUseCase
import kz.calsavo.app.ui.main.GetRemoteAccessUseCase
import kz.calsavo.app.ui.main.addCard.usecase.GetCardBinInfoUseCase
import kz.calsavo.app.ui.main.profile.secretQuestion.change.usecase.GetSecretQuestionsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.TransferAddRecipientStep1Fragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.TransferAddRecipientStep2Fragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferAddRecipientViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferSaveRecipientResultSharedViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.KbeBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.viewmodel.KbeViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.KnpBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.viewmodel.KnpViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferDestinationAccountUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KbeUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KnpUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SaveTransferDestinationAccountUseCase
import kz.calsavo.app.ui.products.issue.card.OrderCardFragment
import kz.calsavo.app.ui.products.issue.card.OrderCardViewModel
import kz.calsavo.app.ui.products.issue.currencies.CurrenciesFragment
import kz.calsavo.app.ui.products.issue.currencies.CurrenciesViewModel
import kz.calsavo.app.ui.products.issue.currencies.usecase.GetCategoryCurrenciesUseCase
import kz.calsavo.app.ui.products.issue.currentAccount.processing.OpenAccountProgressFragment
import kz.calsavo.app.ui.products.issue.currentAccount.processing.OpenAccountViewModel
import kz.calsavo.app.ui.products.issue.currentAccount.replenish.ReplenishAccountFragment
import kz.calsavo.app.ui.products.issue.currentAccount.replenish.ReplenishAccountViewModel
import kz.calsavo.app.ui.products.issue.deposit.open.OpenDepositFragment
import kz.calsavo.app.ui.products.issue.deposit.open.OpenDepositViewModel
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositProcessingFragment
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositProcessingViewModel
import kz.calsavo.app.ui.products.issue.deposit.usecase.ConfirmDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.CreateNewDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.DepositRegistryUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.HideDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.ObserveDepositOrderStatusUseCase

/**
 * Each get() is resolved by the constructor parameter's type when that definition is first
 * requested, not when the module loads. A type with no binding throws at that moment.
 */
val dictionaryModule = module {
    factory<GetRatesUseCase> { params ->
        GetRatesUseCase(ratesRepository = get(), ratesDataStore = get())
    }

    factory<FetchRatesUseCase> { params ->
        FetchRatesUseCase(ratesRepository = get())
    }

    // A factory, so every injection builds a fresh repository. Unlike RatesDataStore, nothing held
    // here outlives the use case that received it.
    factory<RatesRepository> { params ->
        DefaultRatesRepository(uuiManager = get())
    }

    // A single, so GetRatesUseCase and GetCategoryCurrenciesUseCase instances all see one
    // RatesDataStore. Switching it to factory would give each use case a private, empty store, and
    // rates fetched through one would never reach the other.
    single<RatesDataStore> { DefaultRatesDataStore() }

    factory<ProductRegistryUseCase> { params ->
        ProductRegistryUseCase(
            productRegistry = get(),
            getCategoryCurrenciesUseCase = get(),
        )
    }

    factory<GetAppVersionUseCase> { params ->
        GetAppVersionUseCase(repository = get())
    }

    factory<GetRemoteAccessUseCase> { params ->
        GetRemoteAccessUseCase(repository = get())
    }

    factory<ObserveDepositOrderStatusUseCase> { params ->
        ObserveDepositOrderStatusUseCase(mainRepository = get())
    }

    factory<DepositRegistryUseCase> { params ->
        DepositRegistryUseCase(mainRepository = get())
    }

    factory<CreateNewDepositUseCase> { params ->
        CreateNewDepositUseCase(mainRepository = get())
    }

    factory<ConfirmDepositUseCase> { params ->
        ConfirmDepositUseCase(mainRepository = get())
    }

    factory<HideDepositUseCase> { params ->
        HideDepositUseCase(mainRepository = get())
    }

    // One MainRepository serves all five deposit use cases. Because those use cases are factories,
    // this binding is where any state they share has to live.
    single<MainRepository> { DefaultMainRepository(uuiManager = get(), dispatcherProvider = get()) }

    // A viewModel inside a scope is created only through that fragment's scope and can also use
    // its scoped definitions. Each fragment instance gets its own view model.
    scope<OpenDepositFragment> {
        viewModel {
            OpenDepositViewModel(
                depositRegistryUseCase = get(),
                createNewDepositUseCase = get(),
                resourceProvider = get(),
                depositProductValidationUseCase = get(),
                moneyFormatterUseCase = get(),
            )
        }
    }

    scope<DepositProcessingFragment> {
        viewModel {
            DepositProcessingViewModel(
                observeOrderStatusUseCase = get(),
                confirmDepositUseCase = get(),
                hideDepositUseCase = get(),
            )
        }
    }

    scope<OrderCardFragment> {
        viewModel {
            OrderCardViewModel(
                cardOrderApi = get(),
                resourceProvider = get()
            )
        }
    }

    // Receives the same RatesDataStore singleton as GetRatesUseCase, which lets it reuse rates
    // already stored.
    factory<GetCategoryCurrenciesUseCase> {
        GetCategoryCurrenciesUseCase(
            ratesRepository = get(),
            productRegistry = get(),
            ratesDataStore = get(),
            getCategoryCurrenciesCommonUseCase = get(),
        )
    }

    scope<CurrenciesFragment> {
        viewModel {
            CurrenciesViewModel(
                productRegistryUseCase = get(),
                makeApplicationApi = get(),
                productRegistry = get(),
                resourceProvider = get(),
                userSession = get()
            )
        }
    }
    // A second block for the same scope type adds to CurrenciesFragment's scope, so
    // OpenAccountViewModel can be resolved there as well as in OpenAccountProgressFragment's
    // scope. Each fragment still gets its own instance.
    scope<CurrenciesFragment> {
        viewModel {
            OpenAccountViewModel(
                makeApplicationApi = get(),
                productRegistry = get(),
                registryRepository = get(),
                userSession = get(),
            )
        }
    }
    scope<OpenAccountProgressFragment> {
        viewModel {
            OpenAccountViewModel(
                makeApplicationApi = get(),
                productRegistry = get(),
                registryRepository = get(),
                userSession = get(),
            )
        }
    }
    scope<ReplenishAccountFragment> {
        viewModel {
            ReplenishAccountViewModel(
                makeApplicationApi = get(),
                userSession = get(),
                makeTransferApi = get(),
            )
        }
    }

    factory<GetSecretQuestionsUseCase> {
        GetSecretQuestionsUseCase(
            repository = get()
        )
    }

    scope<KnpBottomSheetFragment> {
        viewModel {
            KnpViewModel(
                knpUseCase = get()
            )
        }
    }
    scope<KbeBottomSheetFragment> {
        viewModel {
            KbeViewModel(
                kbeUseCase = get()
            )
        }
    }

    factory<KnpUseCase> {
        KnpUseCase(
            repository = get()
        )
    }

    factory<KbeUseCase> {
        KbeUseCase(
            repository = get()
        )
    }

    factory<GetTransferDestinationAccountUseCase> {
        GetTransferDestinationAccountUseCase(
            sharedPreferences = get(),
            serializationUtils = get(),
            lastAndPriorityRecipientDataStore = get(),
        )
    }
    factory<SaveTransferDestinationAccountUseCase> {
        SaveTransferDestinationAccountUseCase(
            sharedPreferences = get(),
            serializationUtils = get(),
            prefs = get(),
            lastAndPriorityRecipientDataStore = get(),
        )
    }

    factory<GetCardBinInfoUseCase> {
        GetCardBinInfoUseCase(
            configProvider = get(),
            cardBinInfoRepository = get(),
        )
    }

    factory<CardBinInfoRepository> {
        CardBinInfoRepositoryImpl(
            api = get()
        )
    }

    factory<GetForteMainAgreementUseCase> {
        GetForteMainAgreementUseCase(
            registryRepository = get(),
            resourceProvider = get(),
        )
    }

    // A single, because the sign-up use cases, GetForteMainAgreementUseCase and
    // OpenAccountViewModel must read and write the same registry state.
    // SaveSelectedSignUpProductIdUseCase stores through it and the others read back from it.
    single<RegistryRepository> {
        RegistryRepositoryImpl(
            credentialsProvider = get(),
            configProvider = get(),
            onBoardingApi = get(),
            authApi = get(),
            makeApplicationApi = get(),
            certificateWarmingManager = get(),
            userSession = get(),
        )
    }

    factory<GetProductDetailsForSignUpByIdUseCase> {
        GetProductDetailsForSignUpByIdUseCase(
            registryRepository = get(),
            makeApplicationApi = get(),
            resourceProvider = get(),
        )
    }

    factory<SaveSelectedSignUpProductIdUseCase> {
        SaveSelectedSignUpProductIdUseCase(
            registryRepository = get(),
        )
    }

    // Step 1 and step 2 each resolve TransferAddRecipientViewModel in their own fragment scope, so
    // these definitions carry no state from one step to the other.
    scope<TransferAddRecipientStep1Fragment> {
        viewModel { TransferAddRecipientViewModel() }
    }
    scope<TransferAddRecipientStep2Fragment> {
        viewModel { TransferAddRecipientViewModel() }
    }

    // Declared outside any scope, so any fragment can resolve it. Whether two screens get the same
    // instance depends on the owner passed where it is injected.
    viewModel { TransferSaveRecipientResultSharedViewModel() }
}
