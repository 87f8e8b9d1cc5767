/*
 * Global holder that the messaging service feeds with balance push payloads, for observers of
 * balancePushData.
 */
package kz.calsavo.app.core.push

import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.push.payload.BalancePushData

object BalanceUpdater {

    val balancePushData = SingleLiveEvent<BalancePushData>()

    fun onUpdateBalance(data: BalancePushData) {
        balancePushData.postValue(data)
    }
}
