/*
 * Builds the Koin module that wires the authentication, sign-up and loan screens together.
 * Repositories, the token provider and the reminder objects are singletons that live as long as
 * the container. Use cases and helpers are factories, so every request builds a new one. Most view
 * models are declared inside a scope named after one fragment, activity or dialog, so only a scope
 * created with that qualifier can resolve them. The module must be loaded with an Android context
 * already set, because androidApplication() is called when the token provider is first built.
 */
package kz.calsavo.app.di

import android.accounts.AccountManager
import kz.calsavo.app.auth.AuthTokenProvider
import kz.calsavo.app.data.repository.AuthRepositoryImpl
import kz.calsavo.app.data.repository.CityRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import kz.calsavo.app.auth.AuthReminder
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.view.BottomSheetViewModel
import kz.calsavo.app.data.paging.ProductTransactionsDataSourceFactory
import kz.calsavo.app.data.repository.CityRepository
import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.domain.auth.AcceptTermsUseCase
import kz.calsavo.app.domain.auth.AuthByBiometricUseCase
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.AuthByOtpUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.AuthBySecretUseCase
import kz.calsavo.app.domain.auth.ChangeSecretQuestionUseCase
import kz.calsavo.app.domain.auth.EGOVOTPValidationUseCase
import kz.calsavo.app.domain.auth.EGOVSendOTPUseCase
import kz.calsavo.app.domain.auth.EGOVValidationUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.GetFaceTecParamsUseCase
import kz.calsavo.app.domain.auth.GetFaceTecSessionTokenUseCase
import kz.calsavo.app.domain.auth.GetIssueCardAgreementUseCase
import kz.calsavo.app.domain.auth.GetIssueCardStatementUseCase
import kz.calsavo.app.domain.auth.GetKycFormStatusUseCase
import kz.calsavo.app.domain.auth.GetReissueCardStatementUseCase
import kz.calsavo.app.domain.auth.LogoutUseCase
import kz.calsavo.app.domain.auth.NewPhoneNumberAgreementUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.domain.auth.SignUpUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.domain.auth.facetec.PerformEnrollmentCheckUseCase
import kz.calsavo.app.domain.auth.facetec.PerformIdScanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CancelForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.CheckForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.ConfirmForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.GenerateForteBlackLoanOtpUseCase
import kz.calsavo.app.domain.products.loans.forteblack.GetForteBlackLoanContractUseCase
import kz.calsavo.app.domain.products.loans.forteblack.GetForteBlackLoansInfoUseCase
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.loans.forteblack.PostLoanDecisionUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RefuseForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RequestForteBlackLoanUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.domain.repository.EGOVRepository
import kz.calsavo.app.domain.repository.FaceTecRepository
import kz.calsavo.app.ui.auth.login.SignInUsernameFragment
import kz.calsavo.app.ui.auth.login.SignInUsernameViewModel
import kz.calsavo.app.ui.auth.newPassword.NewPasswordFragment
import kz.calsavo.app.ui.auth.newPassword.NewPasswordViewModel
import kz.calsavo.app.ui.auth.newPhoneNumber.NewPhoneNumberRegisterViewModel
import kz.calsavo.app.ui.auth.newSecretQuestion.NewSecretQuestionFragment
import kz.calsavo.app.ui.auth.newSecretQuestion.NewSecretQuestionViewModel
import kz.calsavo.app.ui.auth.pin_code.PinCodeFragment
import kz.calsavo.app.ui.auth.pin_code.PinCodeViewModel
import kz.calsavo.app.ui.auth.reminder.AuthReminderContract
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsViewModel
import kz.calsavo.app.ui.auth.sign_up.calculator.CreditCalculatorFragment
import kz.calsavo.app.ui.auth.sign_up.calculator.CreditCalculatorViewModel
import kz.calsavo.app.ui.auth.sign_up.city.CityFragment
import kz.calsavo.app.ui.auth.sign_up.city.CityViewModel
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.auth.sign_up.city.SaveCityUseCase
import kz.calsavo.app.ui.auth.sign_up.credit_contract.CreditContractFragment
import kz.calsavo.app.ui.auth.sign_up.credit_contract.CreditContractViewModel
import kz.calsavo.app.ui.auth.sign_up.credit_otp.CreditOtpFragment
import kz.calsavo.app.ui.auth.sign_up.credit_otp.CreditOtpViewModel
import kz.calsavo.app.ui.auth.sign_up.credit_processing.ProcessingCreditFragment
import kz.calsavo.app.ui.auth.sign_up.credit_processing.ProcessingCreditViewModel
import kz.calsavo.app.ui.auth.sign_up.iin.SignUpFragment
import kz.calsavo.app.ui.auth.sign_up.issue.IssueCardFragment
import kz.calsavo.app.ui.auth.sign_up.issue.IssueCardViewModel
import kz.calsavo.app.ui.auth.sign_up.order_product.NewCardSelectedFragment
import kz.calsavo.app.ui.auth.sign_up.order_product.NewCardSelectedViewModel
import kz.calsavo.app.ui.auth.sign_up.select_product.NewCardConfirmFragment
import kz.calsavo.app.ui.auth.sign_up.select_product.NewCardConfirmViewModel
import kz.calsavo.app.ui.auth.sign_up.select_product.NewCardFragment
import kz.calsavo.app.ui.auth.sign_up.select_product.NewCardViewModel
import kz.calsavo.app.ui.auth.sign_up.terms.SignUpTermsFragment
import kz.calsavo.app.ui.auth.sign_up.terms.SignUpTermsViewModel
import kz.calsavo.app.ui.auth.terms.TermsFragment
import kz.calsavo.app.ui.auth.terms.TermsViewModel
import kz.calsavo.app.ui.main.extraMenu.ExtraMenuViewModel
import kz.calsavo.app.ui.main.extraMenu.helper.MenuItemGenerator
import kz.calsavo.app.ui.main.home.CardDetailsViewModel
import kz.calsavo.app.ui.main.home.HomeFragment
import kz.calsavo.app.ui.main.home.HomeViewModel
import kz.calsavo.app.ui.main.home.usecase.GetPayloadForSamsungPayUseCase
import kz.calsavo.app.ui.main.home.usecase.RejectSmartPushUseCase
import kz.calsavo.app.ui.main.home.usecase.RemoveSmartPushUseCase
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsViewModel
import kz.calsavo.app.ui.otp.OTPViewModel
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.products.issue.questionnaire.LoanQuestionnaireFragment
import kz.calsavo.app.ui.products.issue.questionnaire.LoanQuestionnaireViewModel
import kz.calsavo.app.ui.products.solowidget.SoloCardWidgetDetailsFragment
import kz.calsavo.app.ui.products.solowidget.SoloCardWidgetDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authModule = module {
    // Registered only under the TokenProvider interface, so callers must ask for TokenProvider
    // rather than AuthTokenProvider. The application context, not a screen context, feeds both the
    // provider and AccountManager.get, which keeps the singleton from holding a short-lived
    // context.
    single<TokenProvider> {  AuthTokenProvider(androidApplication(), AccountManager.get(androidApplication()), get()) }
    // Each get() resolves one constructor parameter by its type, in declaration order. Resolution
    // happens on the first request, so a missing binding fails then, not when the module loads.
    single<AuthRepository> { AuthRepositoryImpl(get(), get(), get()) }
    // With the definition-value form, the bound type comes from the value's declared return type.
    // Changing that type changes what get() calls elsewhere can find.
    single(definition = FaceTecRepositoryDefinition)
    single(definition = TermsRepositoryDefinition)
    single(definition = EGOVRepositoryDefinition)
    single(definition = DepositRepositoryDefinition)

    // A factory caches nothing: each injection site gets its own fresh use case instance.
    factory(definition = GetReissueCardStatementUseCaseDefinition)

    factory(definition = GetIssueCardStatementUseCaseDefinition)

    factory(definition = GetIssueCardAgreementUseCaseDefinition)

    // GetCitiesUseCase and SaveCityUseCase below both receive this one shared instance.
    single<CityRepository> { CityRepositoryImpl(get(), get()) }
    factory { GetCitiesUseCase(get()) }
    factory { SaveCityUseCase(get()) }

    // The number of get() calls must match each constructor's parameter count. For example,
    // AuthByPasswordUseCase takes four dependencies, so it has four get() calls, and each one is
    // resolved from the same container.
    factory { AuthByCredentialsUseCase(get(), get(), get()) }
    factory { AuthByPasswordUseCase(get(), get(), get(), get()) }
    factory { AuthBySecretUseCase(get(), get(), get()) }
    factory { AuthByOtpUseCase(get(), get(), get()) }
    factory { AuthByBiometricUseCase(get()) }
    factory { RefreshTokenUseCase(get(), get(), get()) }
    factory { AcceptTermsUseCase(get()) }
    factory { SignUpUseCase(get()) }
    factory { NewPhoneNumberAgreementUseCase(get()) }

    factory { GenerateOtpUseCase(get(), get(), get(), get()) }
    // LogoutUseCase and UpdatePasswordUseCase are root-level factories, so any screen or scope can
    // request them.
    factory(definition = LogoutUseCaseDefinition)
    factory(definition = UpdatePasswordUseCaseDefinition)

    // OTPViewModel is visible only through a scope named for OtpActivity. A request for it from
    // the root scope finds no definition.
    scope(named<OtpActivity>()) {
        viewModel(definition = OTPViewModelDefinition)
    }
    // Each scope block below declares a separate qualifier. A view model in one screen's scope
    // cannot be reached from another screen's scope.
    scope(named<PinCodeFragment>()) {
        viewModel(definition = PinCodeViewModelDefinition)
    }
    scope(named<SignInUsernameFragment>()) {
        viewModel(definition = SignInUsernameViewModelDefinition)
    }

    scope(named<SignUpFragment>()) {
        viewModel(definition = SignInUsernameViewModelDefinition)
    }

    scope(named<NewPasswordFragment>()) { viewModel(definition = NewPasswordViewModelDefinition) }

    // NewPhoneNumberRegisterFragment asks the root for its view model (by viewModel()).
    viewModel(definition = NewPhoneNumberRegisterViewModelDefinition)


    // The two verification use cases are declared inside this scope, so only objects resolved from
    // a SignUpBiometricsFragment scope can inject them. The view model declared here can receive
    // them, but root-level definitions cannot.
    scope(named<SignUpBiometricsFragment>()) {
        viewModel(definition = SignUpBiometricsViewModelDefinition)
        factory(definition = PerformEnrollmentCheckUseCaseDefinition)
        factory(definition = PerformIdScanUseCaseDefinition)
    }

    // These verification and session-token use cases sit at root level, unlike the two scoped ones
    // above, so any scope can resolve them.
    factory(definition = GetFaceTecParamsUseCaseDefinition)
    factory(definition = EGOVValidationUseCaseDefinition)
    factory(definition = EGOVSendOTPUseCaseDefinition)
    factory(definition = EGOVOTPValidationUseCaseDefinition)
    factory(definition = GetFaceTecSessionTokenUseCaseDefinition)

    factory(definition = GetKycFormStatusUseCaseDefinition)

    // SignUpTermsFragment and TermsFragment get different view model types, each under its own
    // qualifier.
    scope(named<SignUpTermsFragment>()) {
        viewModel(definition = SignUpTermsViewModelDefinition)
    }

    scope(named<TermsFragment>()) {
        viewModel(definition = TermsViewModelDefinition)
    }

    factory(definition = ChangeSecretQuestionUseCaseDefinition)

    // MenuItemGenerator is a root factory, so the unscoped ExtraMenuViewModel below can resolve it
    // from any owner that asks the root for its view model.
    factory(definition = MenuItemGeneratorDefinition)
    viewModel(definition = ExtraMenuViewModelDefinition)

    scope(named<NewCardFragment>()) { viewModel(definition = NewCardViewModelDefinition) }

    scope(named<NewCardSelectedFragment>()) { viewModel(definition = NewCardSelectedViewModelDefinition) }

    scope(named<IssueCardFragment>()) {
        viewModel(definition = IssueCardViewModelDefinition)
    }


    scope(named<NewSecretQuestionFragment>()) { viewModel(definition = NewSecretQuestionViewModelDefinition) }

    scope(named<CityFragment>()) { viewModel(definition = CityViewModelDefinition) }

    scope(named<NewCardConfirmFragment>()) {
        viewModel(definition = NewCardConfirmViewModelDefinition)
    }

    scope(named<LoanQuestionnaireFragment>()) { viewModel(definition = LoanQuestionnaireViewModelDefinition) }

    // Loan use cases are root factories, so the credit calculator, contract, processing and OTP
    // scopes can all resolve them.
    factory(definition = GetForteBlackLoansInfoUseCaseDefinition)
    factory(definition = PostLoanDecisionUseCaseDefinition)
    factory(definition = CheckForteBlackLoanUseCaseDefinition)

    scope(named<CreditCalculatorFragment>()) { viewModel(definition = CreditCalculatorViewModelDefinition) }
    factory(definition = RequestForteBlackLoanUseCaseDefinition)
    factory(definition = ObserveForteBlackLoanStatusUseCaseDefinition)
    // Each injection gets a new data source factory, so two consumers never share paging state
    // through this binding.
    factory(definition = ProductTransactionsDataSourceFactoryDefinition)


    // Both view models share the HomeFragment scope, but they are different types, so each request
    // yields its own instance.
    scope(named<HomeFragment>()) {
        viewModel(definition = HomeViewModelDefinition)
        viewModel(definition = CardDetailsViewModelDefinition)
    }

    // BottomSheetViewModel resolves only inside the product list dialog's scope. The multi-card
    // accounts dialog has its own scope and its own view model type.
    scope(named<MainProductListBottomDialog>()) { viewModel(definition = BottomSheetViewModelDefinition) }
    scope(named<MainProductMultiCardAccountsBottomDialogFragment>()) { viewModel(definition = MainProductMultiCardAccountsViewModelDefinition) }

    factory(definition = GetForteBlackLoanContractUseCaseDefinition)
    factory(definition = GenerateForteBlackLoanOtpUseCaseDefinition)
    factory(definition = RefuseForteBlackLoanUseCaseDefinition)
    factory(definition = CancelForteBlackLoanUseCaseDefinition)
    factory(definition = ConfirmForteBlackLoanUseCaseDefinition)
    factory(definition = RemoveSmartPushUseCaseDefinition)
    factory(definition = RejectSmartPushUseCaseDefinition)
    factory(definition = GetPayloadForSamsungPayUseCaseDefinition)

    // Each credit step screen has a separate scope, so no view model instance is carried from one
    // step to the next through these bindings.
    scope(named<CreditContractFragment>()) { viewModel(definition = CreditContractViewModelDefinition) }
    scope(named<ProcessingCreditFragment>()) { viewModel(definition = ProcessingCreditViewModelDefinition) }
    scope(named<CreditOtpFragment>()) { viewModel(definition = CreditOtpViewModelDefinition) }

    // As singletons, the reminder presenter and the reminder are created once and outlive every
    // screen scope. Any state they hold persists across screens until the container stops.
    single(definition = AuthReminderPresenterDefinition)
    single(definition = AuthReminderDefinition)

    // The solo card widget details view model resolves only within its fragment's named scope.
    scope(named<SoloCardWidgetDetailsFragment>()) {
        viewModel(definition = SoloCardWidgetDetailsViewModelDefinition)
    }

}
