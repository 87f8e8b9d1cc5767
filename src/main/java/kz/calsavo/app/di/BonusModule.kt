/*
 * Koin module that wires the bonus and cashback screens. It declares two view models, each tied to
 * its own fragment's scope. Use cases are built as factories, so a view model gets them through
 * get() by constructor type. All code shares one repository instance. Nothing here is called
 * directly; Koin resolves these definitions when a fragment first asks for its view model.
 */
package kz.calsavo.app.di

import android.content.Context
import kz.calsavo.app.data.repository.BonusRepositoryImpl
import kz.calsavo.app.domain.products.cashback.CheckBonusCategoryConfigs
import kz.calsavo.app.domain.products.cashback.CheckShowPushToSetupCashbackUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceAndLimitsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusCategoriesUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusCategoryMccUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusWithdrawLimitsUseCase
import kz.calsavo.app.domain.products.cashback.GetSelectedBonusCategoriesUseCase
import kz.calsavo.app.domain.products.cashback.SaveSelectedBonusCategoriesUseCase
import kz.calsavo.app.domain.products.cashback.SetUseBonusOnPurchaseUseCase
import kz.calsavo.app.domain.repository.BonusRepository
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoriesFragment
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoriesViewModel
import kz.calsavo.app.ui.products.cashback.overview.BonusOverviewFragment
import kz.calsavo.app.ui.products.cashback.overview.BonusOverviewViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bonusModule = module {
    // Declared inside the fragment's scope, so this view model can only be resolved from a
    // BonusCategoriesFragment scope. Its five get() calls are matched by constructor parameter
    // type.
    scope<BonusCategoriesFragment> {
        viewModel { BonusCategoriesViewModel(get(), get(), get(), get(), get()) }
    }

    // Factory definitions create a new instance on every injection, so no use case state is
    // carried between consumers.
    factory { GetBonusCategoriesUseCase(get()) }
    factory { SaveSelectedBonusCategoriesUseCase(get()) }
    factory { SetUseBonusOnPurchaseUseCase(get()) }

    // Single means one repository for the whole Koin container. androidContext() throws unless
    // Koin was started with an Android context.
    single<BonusRepository> { BonusRepositoryImpl(androidContext(), get(), get()) }

    scope<BonusOverviewFragment> {
        // The Context is taken from the injection parameters, so the fragment must supply one, for
        // example with parametersOf. Without it, resolution fails.
        viewModel { (context: Context) ->
            BonusOverviewViewModel(
                context, get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
    }

    factory { GetBonusWithdrawLimitsUseCase(get()) }
    factory { GetBonusBalanceUseCase(get()) }
    factory { CheckBonusCategoryConfigs(get()) }
    factory { GetBonusDataUseCase(get()) }
    // Named arguments bind each get() to its parameter regardless of declaration order.
    factory {
        GetBonusBalanceAndLimitsUseCase(getBonusLimitsUseCase = get(), getBonusBalanceUseCase = get())
    }
    factory { GetBonusTransactionsUseCase(get()) }
    factory { CheckShowPushToSetupCashbackUseCase(get(), get()) }

    factory { GetSelectedBonusCategoriesUseCase(get()) }
    factory { GetBonusCategoryMccUseCase(get()) }
}
