/*
 * Registers Koin bindings for the services screen: a fragment-scoped view model, use cases built
 * anew per request, and one shared repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.data.repository.ServiceRepository
import kz.calsavo.app.data.repository.ServiceRepositoryImpl
import kz.calsavo.app.ui.main.service.GetServicesUseCase
import kz.calsavo.app.ui.main.service.ServicesFragment
import kz.calsavo.app.ui.main.service.ServicesViewModel
import kz.calsavo.app.ui.main.service.UpdateServicesUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mainServiceModule = module {
    scope<ServicesFragment> {
        // Resolvable only within a ServicesFragment scope.
        viewModel { ServicesViewModel(get(), get(), get(), get(), get()) }
    }
    factory { GetServicesUseCase(get()) }
    factory { UpdateServicesUseCase(get()) }

    // Qualifiers separate the DEFAULT and PUBLIC API instances, in that order.
    single<ServiceRepository> {ServiceRepositoryImpl(get(named(ApiScope.DEFAULT)), get(named(ApiScope.PUBLIC)))}
}
