/*
 * Resolves TransfersAnalytics from the Koin container reached through the given component
 * callbacks, passing qualifier and parameters along; every invoke performs the lookup again,
 * leaving instance sharing to the Koin definition.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.TransfersAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class TransfersAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<TransfersAnalytics> {
	override operator fun invoke(): TransfersAnalytics {
        return callbacks.getKoin().get<TransfersAnalytics>(qualifier, parameters)
    }
}
