package kz.calsavo.app.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The common superclass of the app's view models.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Sets [value] on a live data that the view model exposes read-only but creates mutable.
     */
    protected fun <T> setValue(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).value = value
    }
}
