/*
 * Hands out HomePageAnalytics by querying the Koin root scope on each invoke; only the callbacks
 * object, qualifier and parameters factory are kept.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.analytics.HomePageAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomePageAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<HomePageAnalytics> {

    /**
     * Using _scopeRegistry.rootScope means any narrower scope is ignored; null qualifier or
     * parameters are forwarded as given.
     */
    override fun invoke(): HomePageAnalytics =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(HomePageAnalytics::class, qualifier, parameters)
}
