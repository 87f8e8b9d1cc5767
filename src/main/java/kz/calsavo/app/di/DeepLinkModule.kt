/*
 * Registers Koin bindings for deep link handling: a view model scoped to DeepLinkActivity, its
 * three dependencies resolved by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.platform.deepLink.DeepLinkViewModel
import kz.calsavo.app.core.platform.deepLink.PaymentDeeplinkUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deepLinkModule = module {
    scope<DeepLinkActivity> {
        viewModel {
            DeepLinkViewModel(
                get(),
                get(),
                get(),
            )
        }
    }
    // Factory: each lookup builds a new use case.
    factory {
        PaymentDeeplinkUseCase(
            get(),
        )
    }
}
