package kz.calsavo.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin resolves each get() by type when an instance is requested, so a missing definition fails
 * then, not at module load.
 */
val userModule = module {
    single { userRepositoryDefinition(it) }
    factory { userSettingsUseCaseDefinition(it) }
    factory { getUserProfileUseCaseDefinition(it) }
    factory { paymentServiceRegionUseCaseDefinition(it) }
    factory { setTransactionSecurityMethodUseCaseDefinition(it) }
    factory { userProfileAndSettingsUseCaseDefinition(it) }
    factory { productsForDefaultAccountUseCaseDefinition(it) }
    factory { getOperatorInfoUseCaseDefinition(it) }
    factory { setDefaultMessengerUseCaseDefinition(it) }
    factory { sendClientUpdateUseCaseDefinition(it) }

    // These are retained per ViewModel owner instead of being rebuilt on every request.
    viewModel { profileViewModelDefinition(it) }
    viewModel { addressesProfileViewModelDefinition(it) }
    viewModel { assistantViewModelDefinition(it) }
    viewModel { messengerViewModelDefinition(it) }
}
