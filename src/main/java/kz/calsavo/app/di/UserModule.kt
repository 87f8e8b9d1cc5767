package kz.calsavo.app.di

import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetViewModel
import kz.calsavo.app.domain.assistant.GetOperatorInfoUseCase
import kz.calsavo.app.domain.assistant.SendClientUpdateUseCase
import kz.calsavo.app.domain.assistant.SetDefaultMessengerUseCase
import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase
import kz.calsavo.app.ui.main.extraMenu.assistant.AssistantFragment
import kz.calsavo.app.ui.main.extraMenu.assistant.AssistantViewModel
import kz.calsavo.app.ui.main.extraMenu.assistant.MessengerBottomDialog
import kz.calsavo.app.ui.main.extraMenu.assistant.MessengerViewModel
import kz.calsavo.app.ui.main.extraMenu.rates.RatesActivity
import kz.calsavo.app.ui.main.extraMenu.rates.RatesViewModel
import kz.calsavo.app.ui.main.home.usecase.GetForteMobileUseCase
import kz.calsavo.app.ui.main.home.usecase.SubscribeForteMobileUseCase
import kz.calsavo.app.ui.main.profile.ProfileFragment
import kz.calsavo.app.ui.main.profile.ProfileViewModel
import kz.calsavo.app.ui.main.profile.address.AddressesFragment
import kz.calsavo.app.ui.main.profile.address.AddressesProfileViewModel
import kz.calsavo.app.ui.main.profile.address.details.AddressFragment
import kz.calsavo.app.ui.main.profile.address.details.AddressViewModel
import kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.DeleteUserAddressUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.SetDefaultAddressUseCase
import kz.calsavo.app.ui.main.profile.codeword.ChangeCodeWordFragment
import kz.calsavo.app.ui.main.profile.codeword.ChangeCodeWordUseCase
import kz.calsavo.app.ui.main.profile.codeword.ChangeCodeWordViewModel
import kz.calsavo.app.ui.main.profile.language.ChangeLanguageActivity
import kz.calsavo.app.ui.main.profile.language.ChangeLanguageViewModel
import kz.calsavo.app.ui.main.profile.language.ChangeUserLanguageUseCase
import kz.calsavo.app.ui.main.profile.password.change.ChangePasswordFragment
import kz.calsavo.app.ui.main.profile.password.change.ChangePasswordViewModel
import kz.calsavo.app.ui.main.profile.secretQuestion.change.ChangeSecretQuestionFragment
import kz.calsavo.app.ui.main.profile.secretQuestion.change.ChangeSecretQuestionViewModel
import kz.calsavo.app.ui.main.profile.secretQuestion.check.CheckSecretQuestionFragment
import kz.calsavo.app.ui.main.profile.secretQuestion.check.CheckSecretQuestionViewModel
import kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.GetSecretQuestionUseCase
import kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.GetUserProfileUseCase
import kz.calsavo.app.ui.main.profile.usecase.PaymentServiceRegionUseCase
import kz.calsavo.app.ui.main.profile.usecase.ProductsForDefaultAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserSettingsUseCase
import kz.calsavo.app.ui.products.issue.CreateOrderUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val userModule = module {

    // Each view model sits inside a scope named after its host class, so it resolves only from the
    // Koin scope created for that host. A lookup from the root or from another screen's scope
    // finds no definition, so a screen moved to a new host class needs its declaration moved too.
    scope(named<ProfileFragment>()) {
        viewModel<ProfileViewModel> {profileViewModelFactory()}
    }

    scope(named<AddressesFragment>()) {
        viewModel<AddressesProfileViewModel> { addressesProfileViewModelFactory()}
    }

    scope(named<AddressFragment>()) {
        viewModel<AddressViewModel> {addressViewModelFactory()}
    }

    scope(named<RatesActivity>()) {
        viewModel<RatesViewModel> { ratesViewModelFactory() }
    }

    scope(named<CheckSecretQuestionFragment>()) {
        viewModel<CheckSecretQuestionViewModel> { checkSecretQuestionViewModelFactory() }
    }

    scope(named<ChangeSecretQuestionFragment>()) {
        viewModel<ChangeSecretQuestionViewModel> { changeSecretQuestionViewModelFactory() }
    }

    scope(named<ChangePasswordFragment>()) {
        viewModel<ChangePasswordViewModel> { changePasswordViewModelFactory() }
    }

    scope(named<ChangeCodeWordFragment>()) {
        viewModel<ChangeCodeWordViewModel> { changeCodeWordViewModelFactory() }
    }

    // This use case is declared at module level rather than in the ChangeCodeWordFragment scope,
    // so any scope, including the root, can resolve it.
    factory<ChangeCodeWordUseCase> { changeCodeWordUseCaseFactory() }

    scope(named<AssistantFragment>()) {
        viewModel<AssistantViewModel> { assistantViewModelFactory() }
    }

    scope(named<MessengerBottomDialog>()) {
        viewModel<MessengerViewModel> { messengerViewModelFactory() }
    }

    // Use cases are factory bindings, so every injection builds a new instance and none of them
    // keeps state between callers.
    factory<SetTransactionSecurityMethodUseCase> { setTransactionSecurityMethodUseCaseFactory() }

    factory<PaymentServiceRegionUseCase> { paymentServiceRegionUseCaseFactory() }

    factory<GetOperatorInfoUseCase> { getOperatorInfoUseCaseFactory() }

    factory<SetDefaultMessengerUseCase>{ setDefaultMessengerUseCaseFactory() }

    factory<SendClientUpdateUseCase>{sendClientUpdateUseCaseFactory()}

    // UserRepository is the only single in this module: one instance for the container's lifetime,
    // shared by every lookup. Any state it holds is seen by all screens, and changing it to
    // factory would break that sharing.
    single<UserRepository>{userRepositoryFactory()}

    factory<GetUserProfileUseCase>{getUserProfileUseCaseFactory()}

    factory<UserSettingsUseCase>{userSettingsUseCaseFactory()}

    factory<UserProfileAndSettingsUseCase>{userProfileAndSettingsUseCaseFactory()}

    factory<ProductsForDefaultAccountUseCase>{productsForDefaultAccountUseCaseFactory()}

    factory<ChangeUserAccountUseCase>{changeUserAccountUseCaseFactory()}

    factory<ChangeAddressUseCase>{changeAddressUseCaseFactory()}

    factory<SetDefaultAddressUseCase>{setDefaultAddressUseCaseFactory()}

    factory<DeleteUserAddressUseCase>{deleteUserAddressUseCaseFactory()}

    factory<CreateAddressUseCase>{createAddressUseCaseFactory()}

    factory<CreateOrderUseCase>{createOrderUseCaseFactory()}

    factory<GetSecretQuestionUseCase>{getSecretQuestionUseCaseFactory()}

    factory<GetForteMobileUseCase>{getForteMobileUseCaseFactory()}

    factory<SubscribeForteMobileUseCase>{subscribeForteMobileUseCaseFactory()}

    factory<DeleteForeignCardUseCase>{deleteForeignCardUseCaseFactory()}

    factory<ChangeUserLanguageUseCase>{changeUserLanguageUseCaseFactory()}

    // named<BottomSheetFragment>() matches that exact class, so a subclass whose scope is named
    // after its own class would not find this view model.
    scope(named<BottomSheetFragment>()) {
        viewModel<BottomSheetViewModel> { bottomSheetViewModelFactory() }
    }

    scope(named<ChangeLanguageActivity>()) {
        viewModel<ChangeLanguageViewModel> { changeLanguageViewModelFactory() }
    }

}
