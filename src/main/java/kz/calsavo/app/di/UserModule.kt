/*
 * Registers with Koin the view models for the profile, address, rates, secret-question, password,
 * code-word, assistant, messenger, bottom-sheet and language screens, plus the use cases and the
 * user repository beneath them. Each view model sits inside a scope qualified by its screen's
 * class, so it resolves only from a scope opened under that qualifier. Use cases are root-level
 * factories, and UserRepository is one shared instance. Construction itself happens in the
 * definition values passed in, so this module decides only lifetime and visibility, and it must be
 * loaded before any listed screen asks for its view model.
 */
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

/**
 * Koin resolves these entries when they are requested, not in the order written. A scoped view
 * model can therefore depend on a factory declared further down, such as ChangeCodeWordUseCase
 * below ChangeCodeWordFragment's scope.
 */
val userModule = module {

    // named<ProfileFragment>() builds its qualifier from the class, so only a scope created under
    // that qualifier can resolve ProfileViewModel. The root scope cannot, because it has no such
    // declaration.
    scope(named<ProfileFragment>()) {
        viewModel<ProfileViewModel>(definition = profileViewModelDefinition)
    }

    scope(named<AddressesFragment>()) {
        viewModel<AddressesProfileViewModel>(definition = addressesProfileViewModelDefinition)
    }

    scope(named<AddressFragment>()) {
        viewModel<AddressViewModel>(definition = AddressViewModelDefinition)
    }

    scope(named<RatesActivity>()) {
        viewModel<RatesViewModel>(definition = RatesViewModelDefinition)
    }

    scope(named<CheckSecretQuestionFragment>()) {
        viewModel<CheckSecretQuestionViewModel>(definition = CheckSecretQuestionViewModelDefinition)
    }

    scope(named<ChangeSecretQuestionFragment>()) {
        viewModel<ChangeSecretQuestionViewModel>(definition = ChangeSecretQuestionViewModelDefinition)
    }

    scope(named<ChangePasswordFragment>()) {
        viewModel<ChangePasswordViewModel>(definition = ChangePasswordViewModelDefinition)
    }

    scope(named<ChangeCodeWordFragment>()) {
        viewModel<ChangeCodeWordViewModel>(definition = ChangeCodeWordViewModelDefinition)
    }

    // This use case is declared at root level, not inside ChangeCodeWordFragment's scope. A scope
    // falls back to root when resolving, so the scoped ChangeCodeWordViewModel can still obtain
    // it, and so can any other scope.
    factory<ChangeCodeWordUseCase>(definition = ChangeCodeWordUseCaseDefinition)

    scope(named<AssistantFragment>()) {
        viewModel<AssistantViewModel>(definition = assistantViewModelDefinition)
    }

    scope(named<MessengerBottomDialog>()) {
        viewModel<MessengerViewModel>(definition = messengerViewModelDefinition)
    }

    // With factory, each injection runs the definition again, so callers never share an instance
    // or any state it holds.
    factory<SetTransactionSecurityMethodUseCase>(definition = setTransactionSecurityMethodUseCaseDefinition)

    factory<PaymentServiceRegionUseCase>(definition = paymentServiceRegionUseCaseDefinition)

    factory<GetOperatorInfoUseCase>(definition = getOperatorInfoUseCaseDefinition)

    factory<SetDefaultMessengerUseCase>(definition = setDefaultMessengerUseCaseDefinition)

    factory<SendClientUpdateUseCase>(definition = sendClientUpdateUseCaseDefinition)

    // single creates one UserRepository on first request and hands that same object to every later
    // request in this Koin container. Any state it keeps is therefore seen by all screens and use
    // cases that receive it.
    single<UserRepository>(definition = userRepositoryDefinition)

    factory<GetUserProfileUseCase>(definition = getUserProfileUseCaseDefinition)

    factory<UserSettingsUseCase>(definition = userSettingsUseCaseDefinition)

    factory<UserProfileAndSettingsUseCase>(definition = userProfileAndSettingsUseCaseDefinition)

    factory<ProductsForDefaultAccountUseCase>(definition = productsForDefaultAccountUseCaseDefinition)

    // From here on the definition values end in Factory rather than Definition. The lifetime still
    // comes only from the factory call, not from that name.
    factory<ChangeUserAccountUseCase>(definition = ChangeUserAccountUseCaseFactory)

    factory<ChangeAddressUseCase>(definition = ChangeAddressUseCaseFactory)

    factory<SetDefaultAddressUseCase>(definition = SetDefaultAddressUseCaseFactory)

    factory<DeleteUserAddressUseCase>(definition = DeleteUserAddressUseCaseFactory)

    factory<CreateAddressUseCase>(definition = CreateAddressUseCaseFactory)

    // The type argument CreateOrderUseCase is the key callers resolve by, even though the
    // definition passed has a different name. A second binding for CreateOrderUseCase in another
    // loaded module would compete for the same key.
    factory<CreateOrderUseCase>(definition = ProductCreateOrderUseCaseFactory)

    factory<GetSecretQuestionUseCase>(definition = GetSecretQuestionUseCaseFactory)

    factory<GetForteMobileUseCase>(definition = GetForteMobileUseCaseFactory)

    factory<SubscribeForteMobileUseCase>(definition = SubscribeForteMobileUseCaseFactory)

    factory<DeleteForeignCardUseCase>(definition = DeleteForeignCardUseCaseFactory)

    factory<ChangeUserLanguageUseCase>(definition = ChangeUserLanguageUseCaseFactory)

    // BottomSheetViewModel follows the same pattern as the screen view models above, resolvable
    // only from a scope qualified by BottomSheetFragment.
    scope(named<BottomSheetFragment>()) {
        viewModel<BottomSheetViewModel>(definition = BottomSheetViewModelDefinition)
    }

    // As with RatesActivity, the qualifier here is an activity class, so ChangeLanguageViewModel
    // must be requested from a scope opened under ChangeLanguageActivity. The root-level
    // ChangeUserLanguageUseCase factory stays reachable from that scope.
    scope(named<ChangeLanguageActivity>()) {
        viewModel<ChangeLanguageViewModel>(definition = ChangeLanguageViewModelDefinition)
    }

}
