/*
 * Loads the products needed to open a deposit and reports progress through a single-event
 * LiveData: Loading first, then Error or Success. On success, the response's sources and
 * destinations are written into the shared TransferStorage before Success is emitted. The use case
 * is disposed when the ViewModel is cleared.
 */
package kz.calsavo.app.ui.products.issue.deposit.userInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.ui.products.issue.deposit.details.DepositCreationProductsUseCase

import timber.log.Timber

class DepositUserInfoViewModel(
    private val depositCreationProductsUseCase: DepositCreationProductsUseCase
) : ViewModel() {

    /**
     * Mutable backing event; the screen only sees the read-only transferLiveData, so only this
     * ViewModel can emit.
     */
    private val _transferLiveData = SingleLiveEvent<Resource<Unit>>()
    val transferLiveData: LiveData<Resource<Unit>> get() = _transferLiveData

    /**
     * Загружает продукты и сохраняет источники и получателей в TransferStorage.
     */
    fun getTransferProducts() {
        _transferLiveData.value = Resource.Loading
        // The callback assigns value directly rather than posting it, so LiveData requires it to
        // be invoked on the main thread.
        depositCreationProductsUseCase.invoke { either ->
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _transferLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                val response = either.b
                // Storage is filled before Success is set, so an observer reacting to Success
                // already finds the products there.
                TransferStorage.setSourceProducts(response.sources)
                TransferStorage.setDestinationProducts(
                    response.destinationsResponse.destinations)

                _transferLiveData.value = Resource.Success(Unit)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        depositCreationProductsUseCase.dispose()
    }
}
