/*
 * Resolves DepositAnalytics from Koin's root scope whenever invoked; the provider itself stores
 * only the lookup inputs, never the result.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.DepositAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class DepositAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<DepositAnalytics> {

    /**
     * Koin is found through the callbacks object; qualifier and parameters, possibly null, are
     * handed to get unchanged.
     */
    override fun invoke(): DepositAnalytics =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(DepositAnalytics::class, qualifier, parameters)
}
