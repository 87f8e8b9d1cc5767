/*
 * Looks up a destination account by IBAN and an optional IIN/BIN, and saves a chosen account,
 * through two use cases. Each call first posts Resource.Loading. It then runs its use case in
 * viewModelScope and posts Resource.Error with the Left value or Resource.Success with the Right
 * value to its own stream. The two flows share no state, so they can run in any order.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.entity.transfer.SaveProfileProduct
import kz.calsavo.app.entity.transfer.TransferAccount
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferDestinationAccountUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SaveTransferDestinationAccountUseCase
import timber.log.Timber

class TransferAddRecipientViewModel(
    private val transferDestinationAccountUseCase: GetTransferDestinationAccountUseCase,
    private val saveTransferDestinationAccountUseCase: SaveTransferDestinationAccountUseCase
) : BaseViewModel() {

    private val _destinationAccountLD = SingleLiveEvent<Resource<TransferAccount>>()
    val destinationAccountLD: LiveData<Resource<TransferAccount>> = _destinationAccountLD

    private val _saveDestinationAccountLD = SingleLiveEvent<Resource<SaveProfileProduct>>()
    val saveDestinationAccountLD: LiveData<Resource<SaveProfileProduct>> = _saveDestinationAccountLD

    /**
     * Loading is set before the coroutine starts, so an observer sees it before any result.
     * Calling again while a lookup is running launches a second coroutine, and both results get
     * posted.
     */
    fun getDestinationAccountInfo(iban: String, iinOrBin: String?) {
        _destinationAccountLD.value = Resource.Loading
        viewModelScope.launch {
            // A missing IIN/BIN is sent empty
            val result =
                transferDestinationAccountUseCase(iban, iinOrBin.orEmpty())
            if (result is Either.Left) {
                val error = result.a
                Timber.e(error, "Either#onFailure called")
                error.printStackTrace()
                _destinationAccountLD.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                _destinationAccountLD.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Works like getDestinationAccountInfo but posts to saveDestinationAccountLD, so the screen
     * can tell a save result from a lookup result.
     */
    fun saveAccount(transferAccount: TransferAccount) {
        _saveDestinationAccountLD.value = Resource.Loading
        viewModelScope.launch {
            val result = saveTransferDestinationAccountUseCase(transferAccount)
            if (result is Either.Left) {
                val error = result.a
                Timber.e(error, "Either#onFailure called")
                error.printStackTrace()
                _saveDestinationAccountLD.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                _saveDestinationAccountLD.value = Resource.Success(result.b)
            }
        }
    }
}
