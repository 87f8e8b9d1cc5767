/*
 * Builds a Koin module that makes a set of analytics classes available for injection. Every
 * binding is a factory, so each request runs its lambda and constructs a fresh instance through a
 * no-argument constructor, and no instance is shared between the places that inject it. The
 * bindings take effect only once this module is loaded into Koin.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.matomo.AccountsAnalytics
import kz.calsavo.app.core.matomo.AdditionalCardAnalytics
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.matomo.CreditAnalytics
import kz.calsavo.app.core.matomo.CreditCardAnalytics
import kz.calsavo.app.core.matomo.CurrentAccountAnalytics
import kz.calsavo.app.core.matomo.DebitCardAnalytics
import kz.calsavo.app.core.matomo.DepositAnalytics
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.matomo.MainHomeAnalytics
import kz.calsavo.app.core.matomo.MenuAnalytics
import kz.calsavo.app.core.matomo.MultiCardAnalytics
import kz.calsavo.app.core.matomo.OtherBankCardAnalytics
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.matomo.VirtualCardAnalytics

import org.koin.dsl.module

/**
 * Koin looks up these bindings by type, not by position, so the order of the entries does not
 * affect resolution.
 */
val matomoModule = module {
    // Because these are factories, any state an instance keeps lasts only as long as the object
    // that injected it; a single binding would share one instance across the whole app.
    factory { AccountsAnalytics() }
    factory { AdditionalCardAnalytics() }
    factory { AuthAnalytics() }
    factory { CreditAnalytics() }
    factory { CreditCardAnalytics() }
    factory { DebitCardAnalytics() }
    factory { DepositAnalytics() }
    factory { MultiCardAnalytics() }
    factory { OtherBankCardAnalytics() }
    factory { ProductsAnalytics() }
    factory { VirtualCardAnalytics() }
    factory { CurrentAccountAnalytics() }
    factory { TransfersAnalytics() }
    factory { PaymentsAnalytics() }
    factory { MenuAnalytics() }
    factory { ProfileAnalytics() }
    factory { ForexAnalytics() }
    factory { MainHomeAnalytics() }
}
