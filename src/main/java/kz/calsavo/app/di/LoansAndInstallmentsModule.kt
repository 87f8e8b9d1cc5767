/*
 * Registers the loans and installments feature with Koin by setting how long each object lives and
 * where it can be found. Each screen's view model is declared in the Koin scope of its own
 * fragment. The use cases, one mapper and one paging data source factory are root-level factories,
 * and a single repository sits beneath them. A fragment asks its scope for a view model, and that
 * view model's definition pulls use cases from the root, which in turn pull the shared repository.
 * Koin resolves definitions only when they are requested, so the order of lines inside the module
 * does not affect resolution.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase
import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase
import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase
import kz.calsavo.app.domain.products.loans.GetLoansTermsUseCase
import kz.calsavo.app.domain.products.loans.credit.FindLoanInfoByCardExternalIdUseCase
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCardDetailsUseCase
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCashDetailsUseCase
import kz.calsavo.app.domain.products.loans.installment.CalculateInstallmentPaymentsUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckHasPendingInstallmentUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentAfterUseCase
import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentBeforeUseCase
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentDetailsUseCase
import kz.calsavo.app.domain.products.loans.installment.GetPendingInstallmentDetailsUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.domain.products.loans.repayment.ConfirmMonthlyRepaymentUseCase
import kz.calsavo.app.domain.products.loans.repayment.PrepareMonthlyRepaymentUseCase
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.ui.products.loans.details.credit.CreditDetailsFragment
import kz.calsavo.app.ui.products.loans.details.credit.CreditDetailsViewModel
import kz.calsavo.app.ui.products.loans.details.credit_by_cash.CreditByCashDetailsFragment
import kz.calsavo.app.ui.products.loans.details.credit_by_cash.CreditByCashDetailsViewModel
import kz.calsavo.app.ui.products.loans.details.installments.InstallmentDetailsFragment
import kz.calsavo.app.ui.products.loans.details.installments.InstallmentDetailsViewModel
import kz.calsavo.app.ui.products.loans.details.installments.pending.PendingInstallmentDetailsFragment
import kz.calsavo.app.ui.products.loans.details.installments.pending.PendingInstallmentDetailsViewModel
import kz.calsavo.app.ui.products.loans.history.LoansHistoryFragment
import kz.calsavo.app.ui.products.loans.history.LoansHistoryViewModel
import kz.calsavo.app.ui.products.loans.history.MonthPickerBottomSheetFragment
import kz.calsavo.app.ui.products.loans.history.MonthPickerFilterViewModel
import kz.calsavo.app.ui.products.loans.installment.after.InstallmentAfterCalculatorFragment
import kz.calsavo.app.ui.products.loans.installment.after.InstallmentAfterCalculatorViewModel
import kz.calsavo.app.ui.products.loans.installment.after.confirm.ConfirmInstallmentAfterFragment
import kz.calsavo.app.ui.products.loans.installment.after.confirm.ConfirmInstallmentAfterViewModel
import kz.calsavo.app.ui.products.loans.installment.after.transactions.InstallmentAfterTransactionsFragment
import kz.calsavo.app.ui.products.loans.installment.after.transactions.InstallmentAfterTransactionsViewModel
import kz.calsavo.app.ui.products.loans.installment.after.transactions.paging.InstallmentAfterTransactionsDataSourceFactory
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorFragment
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorViewModel
import kz.calsavo.app.ui.products.loans.installment.before.confirm.ConfirmInstallmentBeforeFragment
import kz.calsavo.app.ui.products.loans.installment.before.confirm.ConfirmInstallmentBeforeViewModel
import kz.calsavo.app.ui.products.loans.installment.overview.InstallmentsOverviewFragment
import kz.calsavo.app.ui.products.loans.installment.overview.InstallmentsOverviewViewModel
import kz.calsavo.app.ui.products.loans.main.LoansOverviewFragment
import kz.calsavo.app.ui.products.loans.main.LoansOverviewViewModel
import kz.calsavo.app.ui.products.loans.make_payment.MakeLoanPaymentFragment
import kz.calsavo.app.ui.products.loans.make_payment.MakeLoanPaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.by_card.CreditByCardRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.by_card.confirm.ConfirmCreditByCardRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.by_card.confirm.ConfirmCreditByCardRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.by_cash.CreditByCashRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.by_cash.CreditByCashRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm.ConfirmCreditByCashRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm.ConfirmCreditByCashRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.grace.GracePeriodRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.grace.GracePeriodRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.grace.confirm.ConfirmGracePeriodRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.grace.confirm.ConfirmGracePeriodRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.helper.RepaymentTransferProductMapper
import kz.calsavo.app.ui.products.loans.repayment.installment.InstallmentRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.installment.InstallmentRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.installment.confirm.ConfirmInstallmentRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.installment.confirm.ConfirmInstallmentRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentViewModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.ConfirmMonthlyRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.ConfirmMonthlyRepaymentViewModel
import kz.calsavo.app.ui.products.loans.terms.LoansTermsFragment
import kz.calsavo.app.ui.products.loans.terms.LoansTermsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Building this value only describes definitions. Nothing can be injected until the module is
 * passed to startKoin or loadKoinModules, and any request for these types made before then fails
 * to resolve.
 */
val loansAndInstallmentsModule = module {
    // A scope<T> block makes the definition visible only through a scope created for T. Asking for
    // this view model from the root or from another fragment's scope does not find it.
    scope<LoansOverviewFragment> { viewModel(definition = LoansOverviewViewModelDefinition) }
    // The monthly repayment flow is split across two fragments with separate scopes, so the entry
    // screen and its confirm screen never receive the same view model instance from these
    // definitions.
    scope<MonthlyRepaymentFragment> {
        viewModel(definition = MonthlyRepaymentViewModelDefinition)
    }
    // The confirm step resolves its own view model here. Any state it needs from
    // MonthlyRepaymentFragment has to reach it by some path other than a shared Koin definition.
    scope<ConfirmMonthlyRepaymentFragment> {
        viewModel(definition = ConfirmMonthlyRepaymentViewModelDefinition)
    }
    // The installment repayment entry screen is scoped like the others, so its view model is not
    // reachable from ConfirmInstallmentRepaymentFragment's scope below.
    scope<InstallmentRepaymentFragment> { viewModel(definition = InstallmentRepaymentViewModelDefinition) }
    // CreditByCardRepaymentFragment asks the root for its view model (by viewModel()).
    viewModel(definition = LaiCreditByCardRepaymentViewModel)
    // The card repayment view model above is declared at the root, and scopes fall back to the
    // root, so it can be resolved from any scope. This confirm step's view model, by contrast,
    // resolves only inside this fragment's scope.
    scope<ConfirmCreditByCardRepaymentFragment> {
        viewModel(definition = LaiConfirmCreditByCardRepaymentViewModel)
    }
    // The before-installment confirm screen and its calculator each resolve only their own view
    // model. Swapping which scope a definition sits in would make the other fragment fail to
    // resolve it at run time.
    scope<ConfirmInstallmentBeforeFragment> { viewModel(definition = LaiConfirmInstallmentBeforeViewModel) }
    scope<InstallmentBeforeCalculatorFragment> {
        viewModel(definition = LaiInstallmentBeforeCalculatorViewModel)
    }
    // The history list and the month picker below have separate scopes. The picker's filter view
    // model is therefore a separate object from the history view model.
    scope<LoansHistoryFragment> { viewModel(definition = LaiLoansHistoryViewModel) }
    // A bottom sheet fragment gets its own scope here. Through these declarations it cannot reach
    // LoansHistoryViewModel, which lives only in LoansHistoryFragment's scope.
    scope<MonthPickerBottomSheetFragment> { viewModel(definition = MonthPickerFilterViewModelDefinition) }
    scope<InstallmentAfterTransactionsFragment> { viewModel(definition = InstallmentAfterTransactionsViewModelDefinition) }
    // The after-installment calculator and confirm screens follow the same one-scope-per-fragment
    // rule as the before-installment pair.
    scope<InstallmentAfterCalculatorFragment> { viewModel(definition = InstallmentAfterCalculatorViewModelDefinition) }
    scope<ConfirmInstallmentAfterFragment> { viewModel(definition = ConfirmInstallmentAfterViewModelDefinition) }
    scope<CreditDetailsFragment> { viewModel(definition = CreditDetailsViewModelDefinition) }
    // Pending installments and formalized installments have separate detail screens, each with its
    // own scoped view model.
    scope<PendingInstallmentDetailsFragment> { viewModel(definition = PendingInstallmentDetailsViewModelDefinition) }
    scope<InstallmentDetailsFragment> { viewModel(definition = InstallmentDetailsViewModelDefinition) }
    scope<InstallmentsOverviewFragment> { viewModel(definition = InstallmentsOverviewViewModelDefinition) }
    scope<ConfirmInstallmentRepaymentFragment> { viewModel(definition = ConfirmInstallmentRepaymentViewModelDefinition) }
    scope<GracePeriodRepaymentFragment> { viewModel(definition = GracePeriodRepaymentViewModelDefinition) }
    scope<ConfirmGracePeriodRepaymentFragment> { viewModel(definition = ConfirmGracePeriodRepaymentViewModelDefinition) }
    scope<LoansTermsFragment> { viewModel(definition = LoansTermsViewModelDefinition) }
    // The cash credit path has three fragments: details, repayment and confirm. Each has its own
    // scope, so each gets its own view model definition.
    scope<CreditByCashDetailsFragment> {
        viewModel(definition = CreditByCashDetailsViewModelDefinition)
    }
    scope<CreditByCashRepaymentFragment> {
        viewModel(definition = CreditByCashRepaymentViewModelDefinition)
    }
    // The make-payment screen is scoped on its own and takes part in none of the repayment flows'
    // scopes declared here.
    scope<MakeLoanPaymentFragment> { viewModel(definition = MakeLoanPaymentViewModelDefinition) }
    scope<ConfirmCreditByCashRepaymentFragment> {
        viewModel(definition = ConfirmCreditByCashRepaymentViewModelDefinition)
    }

    // Use cases are factories: each injection builds a new instance around the shared repository,
    // so no use case shares its state between view models.
    factory(definition = GetInstallmentCalculatorConfigsUseCaseDefinition)
    // A definition missing from this list shows up only at run time, when the first view model
    // that needs that type is created. Koin checks definitions when they are requested, not when
    // the module is built.
    factory(definition = CalculateInstallmentPaymentsUseCaseDefinition)
    factory(definition = CheckInstallmentCalculationUseCaseDefinition)
    factory(definition = FormalizeInstallmentBeforeUseCaseDefinition)
    factory(definition = FormalizeInstallmentAfterUseCaseDefinition)
    factory(definition = GetGracePeriodAndMonthlyPaymentsUseCaseDefinition)
    factory(definition = GetActiveLoansUseCaseDefinition)
    factory(definition = GetPendingInstallmentDetailsUseCaseDefinition)
    factory(definition = GetFormalizedInstallmentsUseCaseDefinition)
    factory(definition = GetInstallmentDetailsUseCaseDefinition)
    // CreateRepaymentUseCase is bound here but no view model in this module takes it by that name.
    // It is available to any definition that requests it.
    factory(definition = CreateRepaymentUseCaseDefinition)
    factory(definition = GetCreditByCardDetailsUseCaseDefinition)
    // The explicit type argument binds the definition under
    // InstallmentAfterTransactionsDataSourceFactory, even if its lambda returns a subtype. A
    // request for that type finds it, and each request builds a new factory.
    factory<InstallmentAfterTransactionsDataSourceFactory>(definition = InstallmentAfterTransactionsDataSourceFactoryDefinition)
    factory(definition = GetLoansHistoryUseCaseDefinition)
    factory(definition = CheckHasOverdueAndAcceptanceTimeUseCaseDefinition)
    factory(definition = CheckHasPendingInstallmentUseCaseDefinition)
    // Without a type argument, each of these definitions is bound to the return type of its
    // definition value. The requested type has to match that type exactly.
    factory(definition = LaiGetLoansTermsUseCase)
    factory(definition = LaiGetCreditByCashDetailsUseCase)
    factory(definition = LaiFindLoanInfoByCardExternalIdUseCase)
    factory(definition = LaiConfirmMonthlyRepaymentUseCase)
    factory(definition = LaiPrepareMonthlyRepaymentUseCase)
    // Registered without an explicit type, so this mapper is bound to its concrete class and
    // callers must request RepaymentTransferProductMapper itself.
    factory(definition = LaiRepaymentTransferProductMapper)
    // Changing the repository below from single to factory would hand each use case its own
    // repository when it is created, and the use cases would stop sharing one.
    factory(definition = LaiCheckRepaymentProductBalanceUseCase)
    // Declared as single, so one repository instance lives as long as the Koin container. Every
    // use-case factory above injects this same object, so any state it holds is shared across all
    // loan and installment screens. It is built on first request.
    single(definition = LaiLoansAndInstallmentsRepository)
}
