/*
 * Builds the Koin module for the product screens by registering each definition object as a
 * single, a factory or a view model. Registration runs no definition. Each invoke is called only
 * when a consumer asks the container for that type, and it then pulls its own dependencies from
 * the same container. Because of this, the order of lines in the block does not decide what can be
 * resolved. Scoped view models can be resolved only from the fragment scope they are declared
 * under.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.terms.ProductTermsFragment
import kz.calsavo.app.ui.products.transaction.reverse.main.ReverseTransactionFragment
import kz.calsavo.app.ui.products.certificate.account_info.AccountInformationExportFragment
import kz.calsavo.app.ui.products.certificate.presentation.loansDebt.LoanDebtCertificateHistoryFragment
import kz.calsavo.app.ui.products.certificate.presentation.loansDebt.LoansDebtCertificateFragment
import kz.calsavo.app.ui.products.certificate.presentation.loansDebt.details.LoanDebtCertDetailsFragment
import kz.calsavo.app.ui.products.close.currentAccount.processing.CloseAccountProcessingFragment
import kz.calsavo.app.ui.products.close.currentAccount.result.CloseAccountResultFragment
import kz.calsavo.app.ui.products.close.currentAccount.statement.CloseAccountStatementFragment
import kz.calsavo.app.ui.products.close.deposit.CloseDepositApplicationFormFragment
import kz.calsavo.app.ui.products.close.deposit.CloseDepositInfoFragment
import kz.calsavo.app.ui.products.issue.credit.OpenCreditFragment
import kz.calsavo.app.ui.products.issue.deposit.confirmation.DepositConfirmationFragment
import kz.calsavo.app.ui.products.settings.details.credit.ConfirmationFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.fullRepayment.FullRepaymentFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.partialRepayment.PartialRepaymentFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.NewAddressFragment
import kz.calsavo.app.ui.products.settings.details.issue.address.AddressesFragment
import kz.calsavo.app.ui.products.settings.details.issue.map.OfficeSelectionFragment
import kz.calsavo.app.ui.products.settings.details.limit.LimitsFragment
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.EditLimitFragment
import kz.calsavo.app.ui.products.settings.details.productTitle.RenameProductFragment
import kz.calsavo.app.ui.products.transaction.details.TransactionDetailsFragment
import kz.calsavo.app.ui.products.transaction.period.TransactionsPeriodFragment
import kz.calsavo.app.ui.products.transaction.reverse.smp.SmpReverseTransactionFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Use cases are factories, so each injection gets a new instance. The thread executors,
 * repositories and stores are singles, and view models follow Koin's ViewModel lifecycle.
 */
val productsModule: Module = module {
    // A single, so the one JobExecutor built by ThreadExecutorDefinition serves every consumer of
    // ThreadExecutor, including each fresh ActivateCardUseCase.
    single(definition = ThreadExecutorDefinition)
    // ActivateCardUseCase and IssueCardUseCase both ask for ProductsApi under the DEFAULT name.
    // Each new use case therefore receives whatever the container binds under that qualifier.
    factory(definition = ActivateCardUseCaseDefinition)
    factory(definition = IssueCardUseCaseDefinition)
    // Built fresh on each request over the ProductsRepository single; CertificateViewModel on the
    // next line is one consumer.
    factory(definition = GetAccountCertificateUseCaseDefinition)
    // Declared at root level, so any view model owner can resolve it, and the instance is kept by
    // that owner's ViewModelStore.
    viewModel(definition = CertificateViewModelDefinition)
    // The export screen asks for its view model from its own lifecycle scope.
    scope<AccountInformationExportFragment> {
        // The caller must pass the Product as the first definition parameter, because
        // AccountInfoExportViewModelDefinition reads it with component1.
        viewModel(definition = AccountInfoExportViewModelDefinition)
    }
    viewModel(definition = AccountsAndCardsViewModelDefinition)
    // Being a factory, GenerateQrUseCase gives QrGenerateViewModel on the next line its own
    // instance, built over the shared ProductsRepository.
    factory(definition = GenerateQrUseCaseDefinition)
    viewModel(definition = QrGenerateViewModelDefinition)
    viewModel(definition = DepositUserInfoViewModelDefinition)
    // CalculateSoloCardUseCase and PremierLoungeUseCase each wrap a repository registered below as
    // a single (ProductsRepository and LoungeRepository). New use case instances therefore still
    // work on one repository instance.
    factory(definition = CalculateSoloCardUseCaseDefinition)
    factory(definition = PremierLoungeUseCaseDefinition)
    // The branch map asks for its view model from its own lifecycle scope.
    scope<OfficeSelectionFragment> {
        // The caller must pass the city name String as the first parameter. DistanceCalculator,
        // LocalServicePointDistanceRefresher and ServicePointsRepository come from the singles
        // below.
        viewModel(definition = OfficeSelectionViewModelDefinition)
    }

    // Repositories and stores: one instance each for the life of the container.
    single(definition = DistanceCalculatorDefinition)
    single(definition = LocalServicePointDistanceRefresherDefinition)
    single(definition = LoungeRepositoryDefinition)
    single(definition = ProductDetailsRepositoryDefinition)
    single(definition = ProductOperationsRepositoryDefinition)
    single(definition = ProductTransactionsRepositoryDefinition)
    single(definition = ProductsDataStoreDefinition)
    // Shared by GenerateQrUseCase, GetAccountCertificateUseCase and CalculateSoloCardUseCase,
    // whose definitions all ask for ProductsRepository without a qualifier.
    single(definition = ProductsRepositoryDefinition)
    // One repository serves every OfficeSelectionViewModel, whichever fragment scope created it.
    single(definition = ServicePointsRepositoryDefinition)
    single(definition = UIThreadDefinition)
    // Use cases from here to the view models are factories, so each consumer gets its own
    // instance.
    factory(definition = AddedPassesUseCaseDefinition)
    factory(definition = BlockCardUseCaseDefinition)
    factory(definition = BondWithPlasticUseCaseDefinition)
    // Registered with factory: the Factory suffix in a definition name does not set lifetime, only
    // the registration call does. AccountRepositoryFactory further down, for example, is a single.
    factory(definition = ChangeBalanceVisibilityUseCaseFactory)
    factory(definition = ChangePinCodeUseCaseDefinition)
    factory(definition = CheckNewLoanStatementDuplicateUseCaseDefinition)
    factory(definition = CheckOpenVirtualCardLimitUseCaseDefinition)
    factory(definition = CheckingCloseCardUseCaseDefinition)
    factory(definition = ClearProductsUseCaseFactory)
    factory(definition = CloseAccountStatementUseCaseFactory)
    factory(definition = CloseAccountStatusUseCaseFactory)
    factory(definition = ConfirmRepaymentUseCaseDefinition)
    factory(definition = ConfirmRepaymentV3UseCaseDefinition)
    factory(definition = CreateCurrentAccountUseCaseFactory)
    factory(definition = CreateDepositUseCaseFactory)
    factory(definition = CreateNewLoanStatementUseCaseDefinition)
    factory(definition = EditLimitUseCaseFactory)
    factory(definition = ExecuteCardTokenChallengeFlowUseCaseDefinition)
    factory(definition = ExecuteCardTokenUseCaseFactory)
    // FetchProductsUseCase feeds CertificateViewModel, AccountsAndCardsViewModel and
    // QrGenerateViewModel above, and each of them gets a separate instance.
    factory(definition = FetchProductsUseCaseDefinition)
    factory(definition = FindProductByIdUseCaseFactory)
    // AccountInfoExportViewModel pulls this use case, GetCertificateWithStatementUseCase two lines
    // down and StatementDownloadUseCase further on.
    factory(definition = GetAccountsCertificateUseCaseDefinition)
    factory(definition = GetBondCardStatusUseCaseDefinition)
    factory(definition = GetCertificateWithStatementUseCaseDefinition)
    factory(definition = GetLoanCertificateUseCaseDefinition)
    factory(definition = GetLoanDebtCertDetailsUseCaseDefinition)
    factory(definition = GetLoungeAgreementUseCaseDefinition)
    factory(definition = GetLoungeAirportsUseCaseDefinition)
    factory(definition = GetNewLoanStatementHistoryUseCaseDefinition)
    factory(definition = GetPaymentScheduleUseCaseDefinition)
    factory(definition = GetProductsDataUseCaseFactory)
    // Consumed by AccountInfoExportViewModel, AccountsAndCardsViewModel and QrGenerateViewModel.
    factory(definition = GetProductsUseCaseDefinition)
    factory(definition = GetRepaymentDataUseCaseDefinition)
    factory(definition = GetRepaymentSourceProductsUseCaseDefinition)
    factory(definition = GetTransactionDetailsUseCaseDefinition)
    factory(definition = GetTransactionsByPeriodUseCaseDefinition)
    factory(definition = GetUserInfoInfoUseCaseFactory)
    factory(definition = GoogleProvisionUseCaseDefinition)
    factory(definition = IssuePlasticCardUseCaseDefinition)
    factory(definition = IssueVirtualCardUseCaseFactory)
    factory(definition = LimitsUseCaseFactory)
    factory(definition = MainUseCaseDefinition)
    factory(definition = ObserveIssueCardStatusUseCaseDefinition)
    factory(definition = PrepareAccountStatementInfoUseCaseFactory)
    factory(definition = PrepareRepaymentUseCaseDefinition)
    factory(definition = PrepareRepaymentV3UseCaseDefinition)
    factory(definition = ReissueCardUseCaseDefinition)
    factory(definition = RenameProductUseCaseDefinition)
    factory(definition = SMPDetailsToReverseUseCaseFactory)
    factory(definition = SendTransactionDetailsToDeskUseCaseDefinition)
    factory(definition = SendTransactionParamsUseCaseDefinition)
    factory(definition = StatementDownloadUseCaseDefinition)
    factory(definition = TermsAndConditionsUseCaseFactory)
    factory(definition = UsedPassesUseCaseDefinition)
    // Root-level view models: any owner can resolve them, and each instance is held by that
    // owner's ViewModelStore.
    viewModel(definition = AccountsViewModelDefinition)
    viewModel(definition = ActivateCardViewModelDefinition)
    viewModel(definition = ChangePinCodeViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = PremierLoungeViewModelDefinition)
    viewModel(definition = ProductsSharedViewModelFactory)
    viewModel(definition = RepaymentConfirmViewModelDefinition)
    viewModel(definition = ServicePointsViewModelDefinition)
    viewModel(definition = StatementDownloadViewModelDefinition)
    // Each block below ties one view model definition to one fragment type's scope. That
    // definition is visible only when resolving from such a scope, so a request from the root
    // scope or from another fragment's scope fails.
    scope<AddressesFragment> {
        viewModel(definition = AddressesViewModelFactory)
    }
    scope<CloseAccountProcessingFragment> {
        viewModel(definition = CloseAccountProcessingViewModelFactory)
    }
    scope<CloseAccountResultFragment> {
        viewModel(definition = CloseAccountResultViewModelFactory)
    }
    scope<CloseAccountStatementFragment> {
        viewModel(definition = CloseAccountStatementViewModelFactory)
    }
    scope<CloseDepositApplicationFormFragment> {
        viewModel(definition = CloseDepositViewModelDefinition)
    }
    scope<CloseDepositInfoFragment> {
        viewModel(definition = CloseDepositInfoViewModelDefinition)
    }
    scope<ConfirmationFragment> {
        viewModel(definition = ConfirmationViewModelDefinition)
    }
    scope<DepositConfirmationFragment> {
        viewModel(definition = DepositConfirmationViewModelFactory)
    }
    scope<EditLimitFragment> {
        viewModel(definition = EditLimitViewModelFactory)
    }
    scope<FullRepaymentFragment> {
        viewModel(definition = FullRepaymentViewModelDefinition)
    }
    scope<LimitsFragment> {
        viewModel(definition = LimitsViewModelFactory)
    }
    scope<LoanDebtCertDetailsFragment> {
        viewModel(definition = LoanDebtCertDetailsViewModelDefinition)
    }
    scope<LoanDebtCertificateHistoryFragment> {
        viewModel(definition = LoanDebtCertificateHistoryViewModelDefinition)
    }
    scope<LoansDebtCertificateFragment> {
        viewModel(definition = LoanDebtCertificateViewModelDefinition)
    }
    scope<NewAddressFragment> {
        viewModel(definition = NewAddressViewModelFactory)
    }
    scope<OpenCreditFragment> {
        viewModel(definition = OpenCreditViewModelDefinition)
    }
    scope<PartialRepaymentFragment> {
        viewModel(definition = PartialRepaymentViewModelDefinition)
    }
    scope<RenameProductFragment> {
        viewModel(definition = RenameProductViewModelFactory)
    }
    scope<SmpReverseTransactionFragment> {
        viewModel(definition = SmpReverseTransactionViewModelDefinition)
    }
    scope<TransactionDetailsFragment> {
        viewModel(definition = TransactionDetailsViewModelDefinition)
    }
    scope<TransactionsPeriodFragment> {
        viewModel(definition = TransactionsPeriodViewModelDefinition)
    }
    // Singles despite the Factory suffix in AccountRepositoryFactory: one repository instance each
    // for the whole container.
    single(definition = AccountRepositoryFactory)
    single(definition = CardTokenizationRepositoryDefinition)
    // Card detail use cases, built fresh on each request like the factories above.
    factory(definition = DetailsToReverseUseCaseFactory)
    factory(definition = GetCardCvvUseCaseFactory)
    factory(definition = GetCardPanUseCaseFactory)
    factory(definition = PutTemporaryCardUseCaseFactory)
    factory(definition = UpdateCardTokenUseCaseFactory)
    // Two more fragment scopes, whose view models follow the same scoped lookup rule as the blocks
    // above.
    scope<ProductTermsFragment> {
        viewModel(definition = ProductTermsViewModelDefinition)
    }
    scope<ReverseTransactionFragment> {
        viewModel(definition = ReverseTransactionViewModelDefinition)
    }
}
