/*
 * Loads the Kbe list through the use case and publishes it in kbeLD, first as Loading and then as
 * Success or Error. The last loaded list stays in kbesList, so search filters locally without
 * another call. Calling search before a successful getKbes just republishes the empty list as
 * Success.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.entity.transfer.Kbe
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.KbeUseCase

import timber.log.Timber

class KbeViewModel(private val kbeUseCase: KbeUseCase) : BaseViewModel() {

    /**
     * Neither read nor written inside this class; it holds the caller's choice.
     */
    var selectedKbe: Kbe? = null
    private var kbesList: List<Kbe> = emptyList()
    val kbeLD = MutableLiveData<Resource<List<Kbe>>>()

    fun getKbes() {
        // Set synchronously before the coroutine starts, so observers see Loading before any
        // result.
        kbeLD.value = Resource.Loading
        viewModelScope.launch {
            val result = kbeUseCase.invoke()
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                failure.printStackTrace()
                kbeLD.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                kbesList = result.b
                kbeLD.value = Resource.Success(kbesList)
            }
        }
    }

    fun search(query: String) {
        // An empty query, or nothing loaded yet, republishes the full list as Success, even when
        // that list is empty, rather than as Empty.
        if (query.isEmpty() || kbesList.isEmpty()) {
            kbeLD.value = Resource.Success(kbesList)
        } else {
            // The match is a case-sensitive substring test on code or name; for example, the query
            // "1" matches the code "17". The filtered list is not stored, so each search filters
            // the full list again.
            val list = kbesList.filter { it.code.contains(query) || it.name.contains(query) }
            if (list.isNotEmpty()) {
                kbeLD.value = Resource.Success(list)
            } else {
                kbeLD.value = Resource.Empty
            }
        }
    }
}
