package kz.calsavo.app.di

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
import kz.calsavo.app.ui.auth.newPhoneNumber.NewPhoneNumberRegisterFragment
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
import org.koin.experimental.builder.single

/**
 * Declaration order inside this module does not matter, because every get() is resolved only when
 * the owning definition is built. A single is created on first request and then shared for the
 * life of the Koin container.
 */
val authModule = module {
    // The experimental single<T>() builds T from its constructor, filling each parameter from the
    // container. Every constructor parameter type therefore needs its own definition, or the first
    // request fails.
    single<TokenProvider>()
    single<AuthRepository>()
    single<FaceTecRepository>()
    single<TermsRepository>()
    single<EGOVRepository>()
    single<DepositRepository>()

    // Use cases are factories, so every injection gets a new instance and none keeps state between
    // screens.
    factory { GetReissueCardStatementUseCase(get()) }

    factory { GetIssueCardStatementUseCase(get()) }

    factory { GetIssueCardAgreementUseCase(get()) }

    // CityRepository is built reflectively like the other repositories. GetCitiesUseCase and
    // SaveCityUseCase below both receive this one shared instance.
    single<CityRepository>()
    factory { GetCitiesUseCase(get()) }
    factory { SaveCityUseCase(get()) }

    factory { AuthByCredentialsUseCase(get(), get()) }
    factory { AuthByPasswordUseCase(get(), get()) }
    factory { AuthBySecretUseCase(get(), get()) }
    factory { AuthByOtpUseCase(get(), get()) }
    factory { AuthByBiometricUseCase(get(), get()) }
    factory { RefreshTokenUseCase(get(), get()) }
    factory { AcceptTermsUseCase(get()) }
    factory { SignUpUseCase(get()) }
    factory { NewPhoneNumberAgreementUseCase(get(), get()) }

    factory { GenerateOtpUseCase(get()) }
    factory { LogoutUseCase(get(), get()) }
    factory { UpdatePasswordUseCase(get()) }

    // Each scope(named<X>()) block makes its view models resolvable only from the scope tied to
    // component X. Requesting them from elsewhere fails to resolve.
    scope(named<OtpActivity>()) {
        viewModel { OTPViewModel() }
    }
    scope(named<PinCodeFragment>()) {
        viewModel { PinCodeViewModel() }
    }
    scope(named<SignInUsernameFragment>()) {
        viewModel { SignInUsernameViewModel() }
    }

    scope(named<SignUpFragment>()) {
        // SignUpFragment resolves the same view model class as SignInUsernameFragment. Each scope
        // holds its own instance, so state is not shared between the two screens.
        viewModel { SignInUsernameViewModel() }
    }

    scope(named<NewPasswordFragment>()) { viewModel { NewPasswordViewModel() } }

    scope(named<NewPhoneNumberRegisterFragment>()) {
        viewModel { NewPhoneNumberRegisterViewModel(get(), get()) }
    }


    scope(named<SignUpBiometricsFragment>()) {
        viewModel {
            SignUpBiometricsViewModel(get(), get(), get())
        }
        // These two use cases are declared inside the SignUpBiometricsFragment scope. They resolve
        // only from that scope, such as for SignUpBiometricsViewModel above, and not from the
        // root.
        factory { PerformEnrollmentCheckUseCase(get()) }
        factory { PerformIdScanUseCase(get()) }
    }

    factory { GetFaceTecParamsUseCase(get()) }
    factory { EGOVValidationUseCase(get()) }
    factory { EGOVSendOTPUseCase(get()) }
    factory { EGOVOTPValidationUseCase(get()) }
    factory { GetFaceTecSessionTokenUseCase(get()) }

    factory { GetKycFormStatusUseCase(get()) }

    scope(named<SignUpTermsFragment>()) {
        viewModel { SignUpTermsViewModel(get()) }
    }

    scope(named<TermsFragment>()) {
        viewModel { TermsViewModel(get()) }
    }

    factory { ChangeSecretQuestionUseCase(get()) }

    // Each get() is matched by the parameter's type at that position. Two parameters of the same
    // type receive the same definition.
    factory { MenuItemGenerator(get(), get(), get(), get(), get()) }
    // ExtraMenuViewModel is declared at module root rather than in a scope, so any component can
    // resolve it. Its MenuItemGenerator is a factory, so each view model gets a fresh generator.
    viewModel { ExtraMenuViewModel(get(), get(), get(), get(), get(), get(), get()) }

    scope(named<NewCardFragment>()) { viewModel { NewCardViewModel(get()) } }

    scope(named<NewCardSelectedFragment>()) { viewModel { NewCardSelectedViewModel(get()) } }

    scope(named<IssueCardFragment>()) {
        viewModel {
            IssueCardViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }


    scope(named<NewSecretQuestionFragment>()) { viewModel { NewSecretQuestionViewModel(get()) } }

    scope(named<CityFragment>()) { viewModel { CityViewModel(get(), get(), get()) } }

    scope(named<NewCardConfirmFragment>()) {
        viewModel { NewCardConfirmViewModel(get(), get(), get()) }
    }

    scope(named<LoanQuestionnaireFragment>()) { viewModel { LoanQuestionnaireViewModel(get()) } }

    factory { GetForteBlackLoansInfoUseCase(get()) }
    factory { PostLoanDecisionUseCase(get()) }
    factory { CheckForteBlackLoanUseCase(get()) }

    scope(named<CreditCalculatorFragment>()) { viewModel { CreditCalculatorViewModel(get()) } }
    factory { RequestForteBlackLoanUseCase(get()) }
    factory { ObserveForteBlackLoanStatusUseCase(get()) }
    // ProductTransactionsDataSourceFactory is a factory, so each consumer gets a separate data
    // source factory.
    factory { ProductTransactionsDataSourceFactory(get()) }


    scope(named<HomeFragment>()) {
        viewModel {
            HomeViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // CardDetailsViewModel shares the HomeFragment scope with HomeViewModel. It therefore
        // resolves only where that scope is available.
        viewModel { CardDetailsViewModel(get(), get(), get(), get(), get(), get()) }
    }

    scope(named<MainProductListBottomDialog>()) { viewModel { BottomSheetViewModel() } }
    // MainProductMultiCardAccountsViewModel takes four dependencies, all resolved by type inside
    // this dialog's scope or from the root.
    scope(named<MainProductMultiCardAccountsBottomDialogFragment>()) { viewModel { MainProductMultiCardAccountsViewModel(get(), get(), get(),get()) } }

    factory { GetForteBlackLoanContractUseCase(get()) }
    factory { GenerateForteBlackLoanOtpUseCase(get()) }
    factory { RefuseForteBlackLoanUseCase(get(), get()) }
    factory { CancelForteBlackLoanUseCase(get(), get()) }
    factory { ConfirmForteBlackLoanUseCase(get()) }
    factory { RemoveSmartPushUseCase(get(), get()) }
    factory { RejectSmartPushUseCase(get(), get()) }
    factory { GetPayloadForSamsungPayUseCase(get()) }

    scope(named<CreditContractFragment>()) { viewModel { CreditContractViewModel(get(), get()) } }
    scope(named<ProcessingCreditFragment>()) { viewModel { ProcessingCreditViewModel(get(),get()) } }
    scope(named<CreditOtpFragment>()) { viewModel { CreditOtpViewModel(get(),get(),get(),get()) } }

    // The reminder presenter and AuthReminder are singletons. Every caller sees one shared
    // instance for the life of the container.
    single<AuthReminderContract.Presenter>()
    single<AuthReminder>()

    scope(named<SoloCardWidgetDetailsFragment>()) {
        viewModel {SoloCardWidgetDetailsViewModel(get(),get()) }
    }

}
