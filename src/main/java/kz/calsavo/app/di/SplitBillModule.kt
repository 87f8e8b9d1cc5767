/*
 * Registers the split-bill dependencies in a Koin module. Use cases are created anew on every
 * request, and two view models are bound to the scopes of their fragments, which pull from this
 * graph.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.home.usecase.BlockUserUseCase
import kz.calsavo.app.ui.splitBill.helper.ContactsBottomSheetFragment
import kz.calsavo.app.ui.splitBill.helper.ContactsBottomSheetViewModel
import kz.calsavo.app.ui.splitBill.prepare.PrepareSplitBillFragment
import kz.calsavo.app.ui.splitBill.prepare.PrepareSplitBillViewModel
import kz.calsavo.app.ui.splitBill.usecase.CheckContactsUseCase
import kz.calsavo.app.ui.splitBill.usecase.CheckIsUserBlockedUseCase
import kz.calsavo.app.ui.splitBill.usecase.CreateSmartPushUseCase
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsPagedUseCase
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsUseCase

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splitBillModule = module {

    // A factory builds a new instance on each get(), so no two callers share a use case; get()
    // resolves the argument by its type.
    factory { GetAllContactsUseCase(get()) }
    factory { GetAllContactsPagedUseCase(get()) }
    factory { CheckContactsUseCase(get()) }
    factory { CreateSmartPushUseCase(get()) }
    factory { CheckIsUserBlockedUseCase(get()) }
    factory { BlockUserUseCase(get()) }

    // A view model declared inside a fragment scope can only be resolved through that fragment's
    // scope.
    scope<ContactsBottomSheetFragment> {
        viewModel { ContactsBottomSheetViewModel(get()) }
    }

    scope<PrepareSplitBillFragment> {
        viewModel {
            // Named arguments bind three of the factories above.
            PrepareSplitBillViewModel(
                getAllContactsUseCase = get(),
                checkContactsUseCase = get(),
                createSmartPushUseCase = get()
            )
        }
    }
}
