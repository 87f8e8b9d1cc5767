/*
 * Gives CreditAnalytics through Koin when invoked, looking it up in the root scope each time
 * instead of holding a reference.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.CreditAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CreditAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CreditAnalytics> {

    /**
     * Root scope is reached via _scopeRegistry; qualifier and parameters go through untouched, so
     * a null one stays null.
     */
    override fun invoke(): CreditAnalytics =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(CreditAnalytics::class, qualifier, parameters)
}
