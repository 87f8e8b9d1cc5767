/*
 * Looks up MainHomeAnalytics in Koin's root scope each time it is invoked, keeping only what the
 * lookup needs.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.MainHomeAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MainHomeAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<MainHomeAnalytics> {

    /**
     * Skips narrower scopes by going through _scopeRegistry to the root; qualifier and parameters
     * reach get unchanged, even if null.
     */
    override fun invoke(): MainHomeAnalytics =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(MainHomeAnalytics::class, qualifier, parameters)
}
