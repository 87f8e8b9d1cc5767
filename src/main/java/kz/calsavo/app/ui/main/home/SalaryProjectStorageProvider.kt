/*
 * Supplies SalaryProjectStorage by asking Koin's root scope each time it is invoked; the found
 * instance is returned, not kept here.
 */
package kz.calsavo.app.ui.main.home

import android.content.ComponentCallbacks
import kz.calsavo.app.core.storage.SalaryProjectStorage
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SalaryProjectStorageProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<SalaryProjectStorage> {

    /**
     * Koin is reached through the callbacks object, and qualifier and parameters, which may be
     * null, are given to get untouched.
     */
    override fun invoke(): SalaryProjectStorage =
        callbacks
            .getKoin()
            ._scopeRegistry.rootScope
            .get(SalaryProjectStorage::class, qualifier, parameters)
}
