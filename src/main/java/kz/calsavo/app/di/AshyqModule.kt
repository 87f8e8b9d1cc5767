package kz.calsavo.app.di

import kz.calsavo.app.data.repository.AshyqRepositoryImpl
import kz.calsavo.app.domain.ashyq.CheckInAshyqUserUseCase
import kz.calsavo.app.domain.ashyq.GetAshyqUserStatusUseCase
import kz.calsavo.app.domain.repository.AshyqRepository
import kz.calsavo.app.ui.ashyq.registration.AshyqRegistrationFragment
import kz.calsavo.app.ui.ashyq.registration.AshyqRegistrationViewModel
import kz.calsavo.app.ui.ashyq.status.AshyqStatusFragment
import kz.calsavo.app.ui.ashyq.status.AshyqStatusViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ashyqModule = module {

    // Resolvable only within this fragment's Koin scope.
    scope<AshyqStatusFragment> {
        viewModel { AshyqStatusViewModel(getAshyqUserStatusUseCase = get()) }
    }
    // Callers must pass the QR code via parametersOf when resolving this view model.
    scope<AshyqRegistrationFragment> {
        // the first definition parameter is handed to the view model as a String
        viewModel { (qrCode: String) -> AshyqRegistrationViewModel(qrCode, get<CheckInAshyqUserUseCase>()) }
    }

    // One repository instance is shared by both use cases, while each injection gets a new use
    // case.
    single<AshyqRepository> { AshyqRepositoryImpl(get(), get()) }

    factory { GetAshyqUserStatusUseCase(get<AshyqRepository>()) }
    factory { CheckInAshyqUserUseCase(get<AshyqRepository>()) }
}
