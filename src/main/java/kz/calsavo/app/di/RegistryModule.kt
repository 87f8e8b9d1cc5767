/*
 * Registers with Koin, in the single module dictionaryModule, the use cases, repositories, data
 * store and view models for rates, deposits, account and card ordering, transfer recipients and
 * sign-up products. Use cases are factories, so every get() builds a fresh object, while
 * MainRepository, RegistryRepository and the definition from RatesDataStoreDefinition are singles
 * shared by everything that resolves them. All but one view model sit inside scope blocks keyed to
 * a fragment class, so they resolve only through that fragment's scope, where get() also falls
 * back to the module's root definitions. Constructor arguments are filled by get(), which picks a
 * definition by parameter type when the object is created and throws if the loaded graph has none.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.CardBinInfoRepositoryImpl
import kz.calsavo.app.data.repository.MainRepositoryImpl
import kz.calsavo.app.data.repository.RegistryRepositoryImpl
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

val dictionaryModule = module {
    // A new GetRatesUseCase per resolution; its repository is looked up by the constructor's
    // parameter type each time the factory runs, not when the module loads.
    factory<GetRatesUseCase> { params ->
        GetRatesUseCase(repository = get())
    }

    factory<FetchRatesUseCase> { params ->
        FetchRatesUseCase(repository = get())
    }

    // The bound type is inferred from what RatesRepositoryDefinition returns; as a factory, each
    // consumer receives its own instance.
    factory(definition = RatesRepositoryDefinition)

    factory(definition = OrderedAccountStatusUseCaseFactory)

    // A single, so every RatesRepository instance sees one RatesDataStore. Switching it to factory
    // would give each repository a private, empty store, and rates fetched through one would never
    // reach the other.
    single(definition = RatesDataStoreDefinition)

    factory<ProductRegistryUseCase>(definition = ProductRegistryUseCaseDefinition)

    factory<GetAppVersionUseCase>(definition = GetAppVersionUseCaseDefinition)

    factory<GetRemoteAccessUseCase>(definition = GetRemoteAccessUseCaseDefinition)

    factory<ObserveDepositOrderStatusUseCase>(definition = ObserveDepositOrderStatusUseCaseDefinition)

    factory<DepositRegistryUseCase>(definition = DepositRegistryUseCaseDefinition)

    factory<CreateNewDepositUseCase> { params ->
        CreateNewDepositUseCase(repository = get())
    }

    factory<ConfirmDepositUseCase> { params ->
        ConfirmDepositUseCase(repository = get())
    }

    factory<HideDepositUseCase> { params ->
        HideDepositUseCase(repository = get())
    }

    // One MainRepositoryImpl for the whole app, built lazily on first request; its single argument
    // is resolved by type at that moment and then kept for the life of the container.
    single<MainRepository> { MainRepositoryImpl(get()) }

    // This view model can be obtained only through OpenDepositFragment's scope; both arguments
    // fall back to root definitions because the scope declares nothing else.
    scope<OpenDepositFragment> {
        viewModel {
            OpenDepositViewModel(productRegistryUseCase = get(), getCurrencyRateUseCase = get())
        }
    }

    scope<DepositProcessingFragment> {
        viewModel {
            DepositProcessingViewModel(observeDepositOrderStatusUseCase = get())
        }
    }

    scope<OrderCardFragment> {
        viewModel {
            OrderCardViewModel(productRegistryUseCase = get())
        }
    }

    // Declaration order inside the module does not matter, since get() runs at creation time, so
    // definitions written further down, such as RegistryRepository, are already available here.
    factory<GetCategoryCurrenciesUseCase> {
        GetCategoryCurrenciesUseCase(registryRepository = get())
    }

    // Creating this view model fails if any of its seven parameter types has no definition in the
    // loaded graph, since each get() is resolved only when the fragment first asks for it.
    scope<CurrenciesFragment> {
        viewModel {
            CurrenciesViewModel(
                getCategoryCurrenciesUseCase = get(),
                generateOtpUseCase = get(),
                termsAndConditionsUseCase = get(),
                getUserInfoInfoUseCase = get(),
                prepareAccountStatementInfoUseCase = get(),
                productRegistryUseCase = get(),
                getCitiesUseCase = get()
            )
        }
    }
    // A second block for the same fragment adds OpenAccountViewModel to CurrenciesFragment's scope
    // next to CurrenciesViewModel; context is resolved like any other dependency, so a Context
    // must be registered in the graph.
    scope<CurrenciesFragment> {
        viewModel {
            OpenAccountViewModel(
                context = get(),
                createOrderUseCase = get(),
                generateOtpUseCase = get(),
                createCurrentAccountUseCase = get(),
                prepareAccountStatementInfoUseCase = get(),
                orderedAccountStatusUseCase = get()
            )
        }
    }
    // Repeats the constructor call from the CurrenciesFragment scope as a separate definition, so
    // any change to OpenAccountViewModel's parameters has to be made in both blocks.
    scope<OpenAccountProgressFragment> {
        viewModel {
            OpenAccountViewModel(
                context = get(),
                createOrderUseCase = get(),
                generateOtpUseCase = get(),
                createCurrentAccountUseCase = get(),
                prepareAccountStatementInfoUseCase = get(),
                orderedAccountStatusUseCase = get()
            )
        }
    }
    scope<ReplenishAccountFragment> {
        viewModel(definition = ReplenishAccountViewModelDefinition)
    }

    factory<GetSecretQuestionsUseCase>(definition = GetSecretQuestionsUseCaseDefinition)

    // Each bottom sheet has its own scope, so KnpViewModel and KbeViewModel are resolvable only
    // from their own fragment.
    scope<KnpBottomSheetFragment> {
        viewModel(definition = KnpViewModelDefinition)
    }
    scope<KbeBottomSheetFragment> {
        viewModel(definition = KbeViewModelDefinition)
    }

    factory<KnpUseCase>(definition = KnpUseCaseDefinition)

    factory<KbeUseCase>(definition = KbeUseCaseDefinition)

    factory<GetTransferDestinationAccountUseCase>(definition = GetTransferDestinationAccountUseCaseDefinition)
    factory<SaveTransferDestinationAccountUseCase>(definition = SaveTransferDestinationAccountUseCaseDefinition)

    factory<GetCardBinInfoUseCase>(definition = GetCardBinInfoUseCaseDefinition)

    // A factory, unlike RegistryRepository: every consumer gets a new CardBinInfoRepositoryImpl,
    // so nothing held in it outlives the object that requested it.
    factory<CardBinInfoRepository> {
        CardBinInfoRepositoryImpl(
            api = get()
        )
    }

    factory<GetForteMainAgreementUseCase>(definition = GetForteMainAgreementUseCaseDefinition)

    // Both API arguments are resolved once, when the repository is first requested; every consumer
    // afterwards shares this one instance and those same API objects.
    single<RegistryRepository> {
        RegistryRepositoryImpl(api = get(), pciApi = get())
    }

    factory<GetProductDetailsForSignUpByIdUseCase>(definition = GetProductDetailsForSignUpByIdUseCaseDefinition)

    factory<SaveSelectedSignUpProductIdUseCase>(definition = SaveSelectedSignUpProductIdUseCaseDefinition)

    // Step 1 and step 2 register the same definition in separate scopes; each fragment resolves it
    // through its own scope, so whether the steps share one instance depends on the
    // ViewModelStoreOwner each fragment uses.
    scope<TransferAddRecipientStep1Fragment> {
        viewModel(definition = TransferAddRecipientViewModelDefinition)
    }
    scope<TransferAddRecipientStep2Fragment> {
        viewModel(definition = TransferAddRecipientViewModelDefinition)
    }

    // Declared at module root rather than in a fragment scope, so any component can resolve it;
    // two screens see the same instance only when they request it with the same
    // ViewModelStoreOwner.
    viewModel(definition = TransferSaveRecipientResultSharedViewModelDefinition)
}
