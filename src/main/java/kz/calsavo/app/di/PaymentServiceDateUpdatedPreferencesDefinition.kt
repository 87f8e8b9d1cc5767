/*
 * Provides PaymentServiceDateUpdatedPreferences for Koin.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentServiceDateUpdatedPreferencesDefinition : Function2<Scope, DefinitionParameters, PaymentServiceDateUpdatedPreferences> {
    /**
     * Each invocation wraps a scope-resolved dependency in a fresh PrefsStorage, which is built
     * directly here rather than fetched from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentServiceDateUpdatedPreferences = PaymentServiceDateUpdatedPreferences(PrefsStorage(scope.get()))
}
