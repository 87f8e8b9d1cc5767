/*
 * Koin definition factory for the installment confirmation view model, combining a model passed by
 * the caller with a FormalizeInstallmentBeforeUseCase taken from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentBeforeUseCase
import kz.calsavo.app.ui.products.loans.installment.before.confirm.ConfirmInstallmentBeforeModel
import kz.calsavo.app.ui.products.loans.installment.before.confirm.ConfirmInstallmentBeforeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiConfirmInstallmentBeforeViewModel :
    Function2<Scope, DefinitionParameters, ConfirmInstallmentBeforeViewModel> {
    /**
     * The ConfirmInstallmentBeforeModel is read from the first slot of the definition parameters,
     * and the use case must already be registered in the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = ConfirmInstallmentBeforeViewModel(
        parameters.component1<ConfirmInstallmentBeforeModel>(),
        scope.get<FormalizeInstallmentBeforeUseCase>()
    )
}
