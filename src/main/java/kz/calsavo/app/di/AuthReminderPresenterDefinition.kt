/*
 * Koin definition that supplies AuthReminderContract.Presenter as an AuthReminderPresenter.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.ui.auth.reminder.AuthReminderContract
import kz.calsavo.app.ui.auth.reminder.AuthReminderPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthReminderPresenterDefinition : Function2<Scope, DefinitionParameters, AuthReminderContract.Presenter> {

    /**
     * The presenter's only dependency is the RefreshTokenUseCase from the scope, and no definition
     * parameters are read.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): AuthReminderContract.Presenter =
        AuthReminderPresenter(scope.get<RefreshTokenUseCase>())
}
