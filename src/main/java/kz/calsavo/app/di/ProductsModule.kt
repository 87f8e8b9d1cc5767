package kz.calsavo.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Use cases are factories, so each injection gets a new instance. Only the thread executor is a
 * single, and view models follow Koin's ViewModel lifecycle.
 */
val productsModule: Module = module {
    single(definition = ThreadExecutorDefinition)
    factory(definition = ActivateCardUseCaseDefinition)
    factory(definition = IssueCardUseCaseDefinition)
    factory(definition = GetAccountCertificateUseCaseDefinition)
    viewModel(definition = CertificateViewModelDefinition)
    viewModel(definition = AccountInfoExportViewModelDefinition)
    viewModel(definition = AccountsAndCardsViewModelDefinition)
    factory(definition = GenerateQrUseCaseDefinition)
    viewModel(definition = QrGenerateViewModelDefinition)
    viewModel(definition = DepositUserInfoViewModelDefinition)
    factory(definition = CalculateSoloCardUseCaseDefinition)
    factory(definition = PremierLoungeUseCaseDefinition)
    viewModel(definition = OfficeSelectionViewModelDefinition)
}
