/*
 * Fetches the user's status once, when the view model is created, and exposes it as LiveData.
 * status starts as Loading so observers see it at once. The use case result then replaces it with
 * Error for a Left, logged when it is a Throwable, or with Success for a Right.
 */
package kz.calsavo.app.ui.ashyq.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.ashyq.AshyqStatus
import kz.calsavo.app.domain.ashyq.GetAshyqUserStatusUseCase
import timber.log.Timber

class AshyqStatusViewModel(
    private val getAshyqUserStatusUseCase: GetAshyqUserStatusUseCase
) : ViewModel() {
    /* Private Parameters - LiveData */
    private val _status: MutableLiveData<Resource<AshyqStatus>> = MutableLiveData(Resource.Loading)

    /* Accessible Parameters */
    val status: LiveData<Resource<AshyqStatus>> = _status

    init {
        // The request runs in viewModelScope, so it is cancelled, and nothing is posted, if the
        // view model is cleared first.
        viewModelScope.launch {
            getAshyqUserStatusUseCase().also {
                if (it is Either.Left) {
                    if (it.a is Throwable) {
                        Timber.e(it.a, "Either#onFailure called")
                    }
                    _status.value = Resource.Error(it.a)
                }
                if (it is Either.Right) {
                    _status.value = Resource.Success(it.b)
                }
            }
        }
    }
}
