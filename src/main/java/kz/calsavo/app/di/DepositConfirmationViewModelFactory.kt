/*
 * Assembles the deposit confirmation view model from nine use cases and an Android Context, all
 * fetched by type from the Koin scope. Each dependency is first bound to a typed local, then
 * handed to the constructor by position; the definition parameters are ignored.
 */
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

internal object DepositConfirmationViewModelFactory : Function2<Scope, DefinitionParameters, DepositConfirmationViewModel> {
    /**
     * Lookups run in the order written, so a missing definition early on stops the rest from being
     * resolved.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DepositConfirmationViewModel {
        // The explicit type on each local is what tells the generic get() which definition to
        // resolve; without it the call has nothing to infer from.
        val sourceTransferProductsUseCase: SourceTransferProductsUseCase = scope.get()
        val getCurrencyRateUseCase: GetCurrencyRateUseCase = scope.get()
        val getCitiesUseCase: GetCitiesUseCase = scope.get()
        val prepareAccountStatementInfoUseCase: PrepareAccountStatementInfoUseCase = scope.get()
        val termsAndConditionsUseCase: TermsAndConditionsUseCase = scope.get()
        val getUserInfoInfoUseCase: GetUserInfoInfoUseCase = scope.get()
        val createNewDepositUseCase: CreateNewDepositUseCase = scope.get()
        val generateOtpUseCase: GenerateOtpUseCase = scope.get()
        val confirmDepositUseCase: ConfirmDepositUseCase = scope.get()
        // The Context must itself be registered in the graph; if any lookup here has no matching
        // definition, Koin throws before the view model is built.
        val context: Context = scope.get()
        // Arguments are positional, and their order differs from the locals above:
        // termsAndConditionsUseCase goes ninth and confirmDepositUseCase comes before
        // generateOtpUseCase. Keep this list in step with the constructor.
        return DepositConfirmationViewModel(
            sourceTransferProductsUseCase,
            getCurrencyRateUseCase,
            getCitiesUseCase,
            prepareAccountStatementInfoUseCase,
            getUserInfoInfoUseCase,
            createNewDepositUseCase,
            confirmDepositUseCase,
            generateOtpUseCase,
            termsAndConditionsUseCase,
            context,
        )
    }
}
