/*
 * Declares a Koin dependency graph: each single entry is built once per container on first request
 * and then shared, while viewModel entries are scoped to the owning screen. Arguments written as
 * get() are resolved by type from the container, so every type they need must be registered in a
 * loaded module.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.executor.CoroutineContextProviderImpl
import kz.calsavo.app.core.featureFlags.FeatureFlags
import kz.calsavo.app.core.platform.FocusedActivityHolder
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.ui.main.home.SmartPushDeepLinkProcessor
import kz.calsavo.app.ui.main.home.helper.SamsungPayHelper
import kz.calsavo.app.ui.webPage.ServiceWebViewModel
import kz.calsavo.app.ui.webPage.WebPageService
import kz.calsavo.app.ui.webPage.WebPageViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // Binding under the interface type means consumers must request CoroutineContextProvider, not
    // the Impl class.
    single<CoroutineContextProvider> { CoroutineContextProviderImpl() }
    single { FocusedActivityHolder() }
    single { ForteAppThemeDelegate(androidApplication()) }
    single { SmartPushDeepLinkProcessor(androidContext()) }
    single { FeatureFlags() }
    single { SalaryProjectStorage(get()) }
    single { SamsungPayHelper(get()) }
    viewModel { WebPageViewModel(get()) }
    // The service is not taken from the container; callers must pass it at injection, such as
    // parametersOf(service), as the first parameter.
    viewModel { (service: WebPageService) ->
        ServiceWebViewModel(
            get(),
            service
        )
    }
}
