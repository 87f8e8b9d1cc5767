/*
 * Plants only ProductionTree, and the context argument goes unused.
 */
package kz.calsavo.app.core.utils.logging

import android.content.Context
import timber.log.Timber

object TimberLogImplementation {
    fun init(context: Context) {
        Timber.plant(ProductionTree())
    }
}
