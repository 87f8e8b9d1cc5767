/*
 * Supplies AppsFlyerAnalyticsTracker on demand by asking the Koin instance reached from the
 * callbacks object; nothing is cached here, so each call repeats the lookup.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.analytics.AppsFlyerAnalyticsTracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AppsFlyerAnalyticsTrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<AppsFlyerAnalyticsTracker> {

    /**
     * The lookup always targets the root scope; a null qualifier or null parameters factory is
     * forwarded as is to Koin's get.
     */
    override fun invoke(): AppsFlyerAnalyticsTracker =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(AppsFlyerAnalyticsTracker::class, qualifier, parameters)
}
