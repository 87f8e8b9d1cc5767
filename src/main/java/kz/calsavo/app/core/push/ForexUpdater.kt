/*
 * Global relay for forex pushes: each recognised forex event type is posted to forexEventsData,
 * and parsed instrument auction updates are posted to forexPushData.
 */
package kz.calsavo.app.core.push

import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.push.payload.ForexEventType
import kz.calsavo.app.core.push.payload.ForexPushData

object ForexUpdater {
    val forexEventsData = SingleLiveEvent<ForexEventType>()
    val forexPushData = SingleLiveEvent<ForexPushData>()

    fun onNewEvent(event: ForexEventType) {
        forexEventsData.postValue(event)
    }

    fun onUpdatePush(data: ForexPushData) {
        forexPushData.postValue(data)
    }
}
