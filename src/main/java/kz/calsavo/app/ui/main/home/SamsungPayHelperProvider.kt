/*
 * Fetches SamsungPayHelper from Koin's root scope each time it is called; no resolved instance is
 * held by the provider.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.ui.main.home.helper.SamsungPayHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SamsungPayHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<SamsungPayHelper> {

    /**
     * Reaching the root via _scopeRegistry bypasses narrower scopes; qualifier and parameters are
     * forwarded exactly as passed, nulls included.
     */
    override fun invoke(): SamsungPayHelper =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(SamsungPayHelper::class, qualifier, parameters)
}
