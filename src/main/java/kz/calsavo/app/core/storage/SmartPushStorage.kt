/*
 * Holds the current smart push list in memory and publishes its status through a BehaviorSubject,
 * which replays the latest state to new subscribers. setSmartPushes replaces the list and then
 * emits EMPTY or DOWNLOADED; clearStorage emits NONE and then empties the list.
 */
package kz.calsavo.app.core.storage

import io.reactivex.subjects.BehaviorSubject

import kz.calsavo.app.entity.SmartPush

import org.koin.core.KoinComponent

object SmartPushStorage : KoinComponent {

    val smartPushesState: BehaviorSubject<STATE> = BehaviorSubject.create()
    private val smartPushesList: MutableList<SmartPush> = mutableListOf()

    /**
     * Exposes the backing list itself rather than a copy, so callers see later replacements.
     */
    val smartPushes: List<SmartPush>
        get() = smartPushesList

    @Synchronized
    fun setSmartPushes(list: List<SmartPush>) {
        when {
            list.isEmpty() -> {
                smartPushesList.clear()
                smartPushesState.onNext(STATE.EMPTY)
            }
            else -> {
                smartPushesList.apply {
                    clear()
                    addAll(list)
                }
                smartPushesState.onNext(STATE.DOWNLOADED)
            }
        }
    }

    @Synchronized
    fun clearStorage() {
        smartPushesState.onNext(STATE.NONE)
        smartPushesList.clear()
    }

    enum class STATE{
        FAILED,
        LOADING,
        EMPTY,
        DOWNLOADED,
        UPDATED,
        REFRESH,
        NONE
    }
}
