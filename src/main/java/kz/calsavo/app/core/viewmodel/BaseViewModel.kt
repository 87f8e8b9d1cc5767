package kz.calsavo.app.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The common superclass of the app's view models.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Shared loader and error streams: view models set them, screens observe them through
     * [loaderLiveData] and [errorLiveData].
     */
    protected val loaderLiveData = MutableLiveData<Boolean>()
    protected val errorLiveData = MutableLiveData<Throwable>()

    fun loaderLiveData(): LiveData<Boolean> = loaderLiveData

    fun errorLiveData(): LiveData<Throwable> = errorLiveData

    /**
     * Sets [value] on a live data that the view model exposes read-only but creates mutable.
     */
    protected fun <T> setValue(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).value = value
    }
}
