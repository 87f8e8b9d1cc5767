/*
 * Resolves ProductsAnalytics from Koin's root scope on every invoke; this object holds only the
 * callbacks, qualifier and parameters factory.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.matomo.ProductsAnalytics
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ProductsAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ProductsAnalytics> {

    /**
     * Goes via _scopeRegistry straight to the root scope; qualifier and parameters are forwarded
     * unchanged, null included.
     */
    override fun invoke(): ProductsAnalytics =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(ProductsAnalytics::class, qualifier, parameters)
}
