/*
 * Supplies Koin with a ConfirmationViewModel, built around the GenerateOtpUseCase that the current
 * scope resolves, by implementing Koin's definition function shape.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.products.settings.details.credit.ConfirmationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfirmationViewModelDefinition : Function2<Scope, DefinitionParameters, ConfirmationViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
            ConfirmationViewModel(scope.get<GenerateOtpUseCase>())
}
