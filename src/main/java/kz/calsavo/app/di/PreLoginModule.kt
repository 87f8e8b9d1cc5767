/*
 * Declares a Koin module for the pre-login screen: a fragment-scoped view model, two use cases
 * built anew on each request, and one shared banners repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.BannersRepository
import kz.calsavo.app.data.repository.BannersRepositoryImpl
import kz.calsavo.app.ui.main.prelogin.GetBannersUseCase
import kz.calsavo.app.ui.main.prelogin.GetUnAuthServicesUseCase
import kz.calsavo.app.ui.main.prelogin.PreLoginFragment
import kz.calsavo.app.ui.main.prelogin.PreLoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val preLoginModule = module {
    // The view model is resolved only inside PreLoginFragment's Koin scope.
    scope<PreLoginFragment> {
        viewModel { PreLoginViewModel(get(), get()) }
    }
    factory { GetUnAuthServicesUseCase(get()) }
    factory { GetBannersUseCase(get()) }
    // Bound to the interface, so every request for BannersRepository receives this one instance.
    single<BannersRepository> { BannersRepositoryImpl(get()) }
}
