/*
 * A process-wide holder of the service point loading state, exposed as LiveData. start, finish and
 * error post Started, Finished and Error, and finish also sets the storage flag that
 * State.isSuccessLoaded reads. Posts arrive later on the main thread, while init sets Nothing at
 * once, so value reads can lag behind a posted change.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kz.calsavo.app.core.storage.ServicePointStorage

object ServicePointsState {

    private val stateLiveData = MutableLiveData<State>().apply {
        postValue(State.Nothing)
    }

    fun stateLiveData(): LiveData<State> = stateLiveData

    fun start() = stateLiveData.postValue(State.Started)

    fun finish() {
        ServicePointStorage.isServicePointsLoaded = true
        stateLiveData.postValue(State.Finished)
    }

    fun error(throwable: Throwable) {
        stateLiveData.postValue(State.Error(throwable))
    }

    /**
     * This is true when no value has been set yet (null), when the state is Nothing, or when it is
     * Error while the loaded flag is still false.
     */
    fun isNeedToStart(): Boolean = isError() || stateLiveData.value?.isNeedToStart() != false

    fun state(): State? = stateLiveData.value

    /**
     * An Error posted after an earlier successful load does not count here, because the loaded
     * flag stays true.
     */
    fun isError(): Boolean = stateLiveData.value?.isError() == true && stateLiveData.value?.isSuccessLoaded() == false

    fun init() {
        stateLiveData.value = State.Nothing
    }

    sealed class State {

        fun isNeedToStart(): Boolean = this == Nothing

        fun isStarted(): Boolean = this == Started

        fun isFinished(): Boolean = this == Finished

        fun isError(): Boolean = this is Error

        fun isSuccessLoaded() = ServicePointStorage.isServicePointsLoaded

        object Nothing : State()

        object Started : State()

        class Error(val throwable: Throwable): State()

        object Finished : State()
    }
}
