/*
 * Holds the confirmation rows. Subclasses build them through assembleList and can write to the
 * protected _confirmInfo, while observers see only the read-only confirmInfo.
 */
package kz.calsavo.app.ui.products.loans.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class AbstractConfirmLoansViewModel : ViewModel() {
    val confirmInfo: LiveData<List<AbstractConfirmLoansModel>>
        get() = _confirmInfo

    protected val _confirmInfo = MutableLiveData<List<AbstractConfirmLoansModel>>()

    abstract fun assembleList(): List<AbstractConfirmLoansModel>
}
