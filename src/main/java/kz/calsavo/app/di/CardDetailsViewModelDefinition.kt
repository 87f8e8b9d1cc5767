/*
 * Creates a CardDetailsViewModel from seven use cases, each resolved from the Koin scope it is
 * invoked with. The definition parameters go unused, so callers need to pass none, and each call
 * returns a new view model.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.ActivateCardUseCase
import kz.calsavo.app.domain.products.BlockCardUseCase
import kz.calsavo.app.domain.products.GetPaymentScheduleUseCase
import kz.calsavo.app.ui.main.home.CardDetailsViewModel
import kz.calsavo.app.ui.main.profile.usecase.ChangeUserAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.ProductsForDefaultAccountUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentDataUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardDetailsViewModelDefinition : (Scope, DefinitionParameters) -> CardDetailsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardDetailsViewModel {
        // Arguments are matched by position to the CardDetailsViewModel constructor, and the
        // lookups run in the order written. The first type without a Koin definition throws, and
        // the view model is not built.
        return CardDetailsViewModel(
            scope.get<ProductsForDefaultAccountUseCase>(),
            scope.get<ChangeUserAccountUseCase>(),
            scope.get<UserProfileAndSettingsUseCase>(),
            scope.get<BlockCardUseCase>(),
            scope.get<ActivateCardUseCase>(),
            scope.get<GetRepaymentDataUseCase>(),
            scope.get<GetPaymentScheduleUseCase>(),
        )
    }
}
