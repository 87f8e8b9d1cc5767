/*
 * Registers the referral and gift screens' dependencies with Koin, giving each gift fragment its
 * own scope so both screens use the same GiftViewModel class but receive different SMS message
 * creators.
 */
package kz.calsavo.app.di

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import kz.calsavo.app.core.storage.BindReferralStorage
import kz.calsavo.app.data.repository.BindReferralRepositoryImpl
import kz.calsavo.app.data.repository.ReferralsRepository
import kz.calsavo.app.domain.gift.ClearNoneForteUseCase
import kz.calsavo.app.domain.gift.GetNoneForteUseCase
import kz.calsavo.app.domain.gift.GetReferralInfoUseCase
import kz.calsavo.app.domain.repository.BindReferralRepository
import kz.calsavo.app.ui.main.home.usecase.BindReferralUseCase
import kz.calsavo.app.ui.referral.fragments.contacts.ContactsBottomSheetFragment
import kz.calsavo.app.ui.referral.fragments.contacts.ContactsBottomSheetViewModel
import kz.calsavo.app.ui.referral.fragments.gift.GiftShareSmsMessageCreator
import kz.calsavo.app.ui.referral.fragments.gift.GiftViewModel
import kz.calsavo.app.ui.referral.fragments.gifta.GiftFragmentA
import kz.calsavo.app.ui.referral.fragments.gifta.SmsMessageCreatorA
import kz.calsavo.app.ui.referral.fragments.giftb.GiftFragmentB
import kz.calsavo.app.ui.referral.fragments.giftb.SmsMessageCreatorB

val referralModule = module {

    // Within this scope, any GiftShareSmsMessageCreator lookup resolves to SmsMessageCreatorA,
    // while the B scope below binds SmsMessageCreatorB under the same type.
    scope<GiftFragmentA> {
        scoped<GiftShareSmsMessageCreator> { SmsMessageCreatorA() }
        viewModel { GiftViewModel(get(), get(), get()) }
    }
    scope<GiftFragmentB> {
        scoped<GiftShareSmsMessageCreator> { SmsMessageCreatorB() }
        viewModel { GiftViewModel(get(), get(), get()) }
    }

    scope<ContactsBottomSheetFragment> {
        viewModel { ContactsBottomSheetViewModel(get(), get()) }
    }

    // factory builds a new use case on every request, and androidApplication() needs the Android
    // context to have been supplied when Koin started.
    factory { GetReferralInfoUseCase(androidApplication(), get(), get(), get()) }
    factory { GetNoneForteUseCase(get(), get(), get()) }
    factory { ClearNoneForteUseCase(get()) }
    single { BindReferralStorage(get()) }

    // Bound only under the interface type, so a lookup of BindReferralRepositoryImpl itself would
    // not resolve.
    single<BindReferralRepository> { BindReferralRepositoryImpl(get()) }
    factory { BindReferralUseCase(get(), get()) }

    // A single instance is shared across the whole Koin container.
    single { ReferralsRepository() }
}
