/*
 * Koin definition that builds the AuthReminder binding as a ForteAuthReminder, using the
 * FocusedActivityHolder resolved from the calling scope and ignoring any parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.auth.AuthReminder
import kz.calsavo.app.auth.ForteAuthReminder
import kz.calsavo.app.core.platform.FocusedActivityHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthReminderDefinition : Function2<Scope, DefinitionParameters, AuthReminder> {
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): AuthReminder =
        ForteAuthReminder(scope.get<FocusedActivityHolder>())
}
