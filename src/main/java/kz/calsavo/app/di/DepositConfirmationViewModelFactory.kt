package kz.calsavo.app.di

import android.content.Context
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import kz.calsavo.app.ui.products.issue.deposit.confirmation.DepositConfirmationViewModel
import kz.calsavo.app.ui.products.issue.deposit.usecase.ConfirmDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.CreateNewDepositUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.GetUserInfoInfoUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareAccountStatementInfoUseCase
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds DepositConfirmationViewModel from ten dependencies resolved by type; params is never
 * read.
 */
internal object DepositConfirmationViewModelFactory : Function2<Scope, DefinitionParameters, DepositConfirmationViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DepositConfirmationViewModel {
        val stpuc: SourceTransferProductsUseCase = scope.get()
        val gcruc: GetCurrencyRateUseCase = scope.get()
        val gcuc: GetCitiesUseCase = scope.get()
        val pasiuc: PrepareAccountStatementInfoUseCase = scope.get()
        val tacuc: TermsAndConditionsUseCase = scope.get()
        val guiiuc: GetUserInfoInfoUseCase = scope.get()
        val cnduc: CreateNewDepositUseCase = scope.get()
        val gouc: GenerateOtpUseCase = scope.get()
        val cduc: ConfirmDepositUseCase = scope.get()
        // Context comes from the scope like any other dependency, so it must be resolvable there.
        val context: Context = scope.get()
        // Arguments are positional, and their order differs from the locals above: tacuc goes
        // ninth and cduc comes before gouc. Keep this list in step with the constructor.
        return DepositConfirmationViewModel(
            stpuc,
            gcruc,
            gcuc,
            pasiuc,
            guiiuc,
            cnduc,
            cduc,
            gouc,
            tacuc,
            context,
        )
    }
}
