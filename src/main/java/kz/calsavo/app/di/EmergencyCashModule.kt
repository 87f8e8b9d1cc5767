/*
 * Declares Koin bindings for the two emergency cash steps, prepare and confirm. Each step's
 * fragment scope provides its view model, with constructor arguments resolved by type, and each
 * step's use case is an unscoped factory.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.emergencyCash.confirmation.ConfirmEmergencyCashFragment
import kz.calsavo.app.ui.emergencyCash.confirmation.ConfirmEmergencyCashViewModel
import kz.calsavo.app.ui.emergencyCash.prepare.PrepareEmergencyCashFragment
import kz.calsavo.app.ui.emergencyCash.prepare.PrepareEmergencyCashViewModel
import kz.calsavo.app.ui.emergencyCash.usecase.CashWithdrawalPrepareUseCase
import kz.calsavo.app.ui.emergencyCash.usecase.ConfirmCashWithdrawalUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val emergencyCashModule = module {
    /* PrepareEmergencyCash */
    scope<PrepareEmergencyCashFragment> {
        // Resolvable only from within a PrepareEmergencyCashFragment scope.
        viewModel {
            PrepareEmergencyCashViewModel(
                get(),
                get(),
            )
        }
    }

    factory {
        CashWithdrawalPrepareUseCase(
            get(),
        )
    }
    /* PrepareEmergencyCash */
    /* ConfirmEmergencyCash*/
    scope<ConfirmEmergencyCashFragment> {
        viewModel { ConfirmEmergencyCashViewModel(get()) }
    }
    // Built anew on each lookup, so injections share no instance.
    factory { ConfirmCashWithdrawalUseCase(get()) }
    /* ConfirmEmergencyCash*/
}
