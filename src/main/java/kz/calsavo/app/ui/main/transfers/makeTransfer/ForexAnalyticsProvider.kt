/*
 * Resolves ForexAnalytics from the Koin container reached through the given component callbacks,
 * passing the optional qualifier and parameter factory along; each invoke performs a fresh lookup,
 * so the Koin definition decides whether instances are shared.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.ForexAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ForexAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ForexAnalytics> {
	override operator fun invoke(): ForexAnalytics {
        return callbacks.getKoin().get<ForexAnalytics>(qualifier, parameters)
    }
}
