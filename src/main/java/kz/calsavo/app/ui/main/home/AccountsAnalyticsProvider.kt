/*
 * Supplies AccountsAnalytics from Koin; this class keeps no copy, so every invoke does a new
 * root-scope lookup.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.AccountsAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AccountsAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<AccountsAnalytics> {

    /**
     * Goes through _scopeRegistry to the root scope, skipping any narrower scope, and passes
     * qualifier and parameters on unchanged, even when null.
     */
    override fun invoke(): AccountsAnalytics =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(AccountsAnalytics::class, qualifier, parameters)
}
