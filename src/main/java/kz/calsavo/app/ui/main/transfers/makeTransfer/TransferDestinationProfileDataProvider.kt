/*
 * Resolves TransferDestinationProfileData from the Koin container reached through the component
 * callbacks, with the optional qualifier and parameters; each invoke looks it up again, so the
 * Koin definition decides whether callers share one holder.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import android.content.ComponentCallbacks
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferDestinationProfileData
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class TransferDestinationProfileDataProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<TransferDestinationProfileData> {
	override operator fun invoke(): TransferDestinationProfileData {
        return callbacks.getKoin().get<TransferDestinationProfileData>(qualifier, parameters)
    }
}
