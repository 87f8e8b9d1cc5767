/*
 * Koin definition factory for the card repayment confirmation view model: it pairs a model
 * supplied by the caller with a CreateRepaymentUseCase resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase
import kz.calsavo.app.ui.products.loans.repayment.by_card.confirm.ConfirmCreditByCardRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.by_card.confirm.ConfirmCreditByCardRepaymentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiConfirmCreditByCardRepaymentViewModel :
    Function2<Scope, DefinitionParameters, ConfirmCreditByCardRepaymentViewModel> {
    /**
     * The ConfirmCreditByCardRepaymentModel is read from the first definition parameter, so
     * callers must pass it when requesting this view model.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = ConfirmCreditByCardRepaymentViewModel(
        parameters.component1<ConfirmCreditByCardRepaymentModel>(),
        scope.get<CreateRepaymentUseCase>()
    )
}
