/*
 * Creates a LoanQuestionnaireViewModel for Koin from a SavedStateHandle, a Boolean and a
 * CreditRequestType passed by the caller, plus use cases and analytics from the scope.
 */
package kz.calsavo.app.di

import androidx.lifecycle.SavedStateHandle
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.ui.products.issue.questionnaire.LoanQuestionnaireViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoanQuestionnaireViewModelDefinition :
    Function2<Scope, DefinitionParameters, LoanQuestionnaireViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoanQuestionnaireViewModel {
        // Positional destructuring means the SavedStateHandle must come first, then the Boolean,
        // then the request type.
        val (
            savedStateHandle: SavedStateHandle,
            needSaveScroll: Boolean,
            creditRequestType: CreditRequestType
        ) = parameters

        // needSaveScroll is handed on as isOnboardingFlow; the saved state handle goes through
        // unchanged.
        return LoanQuestionnaireViewModel(
            isOnboardingFlow = needSaveScroll,
            creditRequestType = creditRequestType,
            savedStateHandle = savedStateHandle,
            requestForteBlackLoanUseCase = scope.get(),
            observeForteBlackLoanStatusUseCase = scope.get(),
            takeLoanAnalytics = scope.get()
        )
    }
}
