/*
 * Looks up ForexAnalytics lazily from Koin's root scope for the given component, passing on an
 * optional qualifier and optional parameters.
 */
package kz.calsavo.app.ui.exchange.bids.create

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.ForexAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CreateBidForexAnalyticsProvider(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<ForexAnalytics>(0), () -> ForexAnalytics {

    /**
     * Every invoke does a new lookup in the root scope of the owner's Koin instance. Whether the
     * same object comes back each time depends on how ForexAnalytics is defined there.
     */
    override fun invoke(): ForexAnalytics = owner.getKoin()._scopeRegistry.rootScope.get(
        ForexAnalytics::class,
        qualifier,
        parameters
    )
}
