/*
 * Passes saved-product results between screens that share this view model. onRecipientSaved and
 * onSourceSaved post the given TransferProduct to separate event streams, so observers of
 * recipientSavedLD never get a source product, and the reverse.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel

import androidx.lifecycle.LiveData
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.entity.transfer.TransferProduct

class TransferSaveRecipientResultSharedViewModel : BaseViewModel() {

    private val _recipientSavedLD = SingleLiveEvent<TransferProduct>()
    val recipientSavedLD: LiveData<TransferProduct> = _recipientSavedLD

    private val _sourceSavedLD = SingleLiveEvent<TransferProduct>()
    val sourceSavedLD: LiveData<TransferProduct> = _sourceSavedLD

    fun onRecipientSaved(transferProduct: TransferProduct) {
        _recipientSavedLD.value = transferProduct
    }

    fun onSourceSaved(sourceProduct: TransferProduct) {
        _sourceSavedLD.value = sourceProduct
    }
}
