/*
 * Produces IssueCardAnalytics from Koin every time it is invoked, using the root scope; no
 * resolved instance is stored on this object.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class IssueCardAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<IssueCardAnalytics> {

    /**
     * The Koin instance comes from the callbacks object; qualifier and parameters pass through to
     * get exactly as supplied, nulls included.
     */
    override fun invoke(): IssueCardAnalytics =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(IssueCardAnalytics::class, qualifier, parameters)
}
