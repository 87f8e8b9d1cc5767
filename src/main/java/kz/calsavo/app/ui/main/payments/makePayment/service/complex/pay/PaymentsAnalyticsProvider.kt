/*
 * Looks up PaymentsAnalytics in Koin's root scope through the component's Koin instance and passes
 * the qualifier and parameters through.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Поставщик аналитики платежей.
 *
 */
internal class PaymentsAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> PaymentsAnalytics {

    override fun invoke(): PaymentsAnalytics {
        // Resolving from the root scope ignores any narrower scope, so only a root-level
        // definition matching the type and qualifier is found.
        return callbacks.getKoin()._scopeRegistry.rootScope.get<PaymentsAnalytics>(
            PaymentsAnalytics::class,
            qualifier,
            function
        )
    }

}
