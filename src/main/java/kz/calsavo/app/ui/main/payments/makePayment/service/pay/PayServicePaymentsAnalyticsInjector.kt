/*
 * Resolves PaymentsAnalytics from Koin's root scope on each invoke. It uses the Koin instance
 * reached through the given ComponentCallbacks.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PayServicePaymentsAnalyticsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : Function0<PaymentsAnalytics>, Lambda<PaymentsAnalytics>(0) {

    /**
     * Goes straight to rootScope, so no scope tied to the component is consulted. Whether the same
     * object comes back depends on its Koin definition.
     */
    override fun invoke(): PaymentsAnalytics =
        callbacks.getKoin()._scopeRegistry.rootScope.get(PaymentsAnalytics::class, qualifier, parameters)
}
