/*
 * Holds the state a loan details screen observes. Subclasses write the protected mutable LiveData,
 * and the fragment only reads the public views. The fragment calls retryDetailsList when the user
 * taps retry in the error dialog.
 */
package kz.calsavo.app.ui.products.loans.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.products.loans.main.PaymentBanner

abstract class AbstractLoanDetailsViewModel : ViewModel() {

    protected val _statusBanners = MutableLiveData<List<PaymentBanner>>()
    public val statusBanners: LiveData<List<PaymentBanner>>
        get() = _statusBanners

    /**
     * The fragment treats Loading, Error and Success states of this resource differently.
     */
    protected val _detailList = MutableLiveData<Resource<List<LoanDetailInfoModel>>>()
    public val detailList: LiveData<Resource<List<LoanDetailInfoModel>>>
        get() = _detailList

    abstract fun retryDetailsList()
}
