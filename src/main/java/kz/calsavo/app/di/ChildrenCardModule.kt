/*
 * Declares a Koin module that wires the child card sign-up feature. Each of three fragments gets
 * its view model inside its own scope, while the repositories, use cases and the validation helper
 * are built anew on every lookup. Dependencies resolve by type through get(), so each view model
 * pulls in use cases, and those pull in the repository bindings declared here. ChildInfoStorage is
 * the only shared instance.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.storage.ChildInfoStorage
import kz.calsavo.app.data.repository.ChildrenCardRepositoryImpl
import kz.calsavo.app.data.repository.RequestMoneyRepositoryImpl
import kz.calsavo.app.domain.childcard.ClearChildInfoUseCase
import kz.calsavo.app.domain.childcard.GenerateChildOtpUseCase
import kz.calsavo.app.domain.childcard.RegisterChildUseCase
import kz.calsavo.app.domain.childcard.request_money.GetParentPhoneUseCase
import kz.calsavo.app.domain.childcard.request_money.RequestMoneyFromParentUseCase
import kz.calsavo.app.domain.repository.ChildrenCardRepository
import kz.calsavo.app.domain.repository.RequestMoneyFromParentsRepository
import kz.calsavo.app.ui.auth.sign_up.childrencard.AdditionalChildrenCardFragment
import kz.calsavo.app.ui.auth.sign_up.childrencard.AdditionalChildrenCardViewModel
import kz.calsavo.app.ui.auth.sign_up.childrencard.helper.AdditionalChildrenCardValidation
import kz.calsavo.app.ui.auth.sign_up.childrencard.otp.OtpChildrenCardFragment
import kz.calsavo.app.ui.auth.sign_up.childrencard.otp.OtpChildrenCardViewModel
import kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.ChildrenRequestingMoneyFragment
import kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.ChildrenRequestingMoneyViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val childrenCardModule = module {

    scope<OtpChildrenCardFragment> {
        // The first parameter supplied when the fragment requests this view model becomes
        // childOtpData, so the fragment must pass it in.
        viewModel { parameter ->
            OtpChildrenCardViewModel(
                childOtpData = parameter.component1(),
                generateOtpUseCase = get(),
                registerChildUseCase = get()
            )
        }
    }

    scope<ChildrenRequestingMoneyFragment> {
        viewModel {
            ChildrenRequestingMoneyViewModel(
                getParentPhoneUseCase = get(),
                requestMoneyFromParentUseCase = get(),
                getProductsUseCase = get()
            )
        }
    }

    scope<AdditionalChildrenCardFragment> {
        viewModel {
            AdditionalChildrenCardViewModel(
                generateChildOtpUseCase = get(),
                additionalChildrenCardValidation = get(),
                childInfoStorage = get()
            )
        }
    }

    // Bound to the interface type, so anything asking for ChildrenCardRepository receives this
    // implementation. The factory builds a fresh one on each request.
    factory<ChildrenCardRepository> {
        ChildrenCardRepositoryImpl(get())
    }

    factory<RequestMoneyFromParentsRepository> {
        RequestMoneyRepositoryImpl(get())
    }

    factory {
        ClearChildInfoUseCase(childInfoStorage = get())
    }

    factory {
        GenerateChildOtpUseCase(get())
    }

    factory {
        RegisterChildUseCase(get())
    }

    factory {
        GetParentPhoneUseCase(get())
    }

    factory {
        RequestMoneyFromParentUseCase(get())
    }

    // The iinValidation and phoneValidation helpers are resolved by type and handed in by name.
    factory {
        AdditionalChildrenCardValidation(
            iinValidation = get(),
            phoneValidation = get()
        )
    }

    // single keeps one instance for the whole container, unlike the factories above.
    // AdditionalChildrenCardViewModel and ClearChildInfoUseCase therefore work on the same stored
    // child data.
    single {
        ChildInfoStorage(keyValueStorage = get())
    }
}
