/*
 * Runs three deep-link actions in viewModelScope: logout, referral binding and payment category
 * lookup. Each action reports its outcome through its own one-shot event as Resource states, and
 * callers observe only the read-only LiveData views. Logout and referral map Either.Left to Error
 * and Either.Right to Success. The category lookup maps a null result to Error.
 */
package kz.calsavo.app.core.platform.deepLink

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.auth.LogoutUseCase
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.ui.main.home.usecase.BindReferralUseCase
import timber.log.Timber

class DeepLinkViewModel(
    private val logoutUseCase: LogoutUseCase,
    private val bindReferralUseCase: BindReferralUseCase,
    private val paymentDeeplinkUseCase: PaymentDeeplinkUseCase
) : ViewModel() {

    private val _logoutEvent = SingleLiveEvent<Resource<Unit>>()
    val logoutEvent: LiveData<Resource<Unit>> get() = _logoutEvent
    fun onForgetOnDeviceConfirmed() {
        viewModelScope.launch {
            _logoutEvent.value = Resource.Loading
            val result = logoutUseCase("1")
            if (result is Either.Left) {
                val error = result.a
                // Only Throwable failures are logged. The Left value is still sent as the Error
                // payload, whatever its type.
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _logoutEvent.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                _logoutEvent.value = Resource.Success(Unit)
            }
        }
    }

    private val _referralEvent = SingleLiveEvent<Resource<Unit>>()
    val referralEvent: LiveData<Resource<Unit>> get() = _referralEvent
    fun bindReferral(link: Uri) {
        // Unlike the other two actions, this one emits no Loading state first, so observers see
        // only the final result.
        viewModelScope.launch {
            val result = bindReferralUseCase(link.toString())
            if (result is Either.Left) {
                val error = result.a
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _referralEvent.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                _referralEvent.value = Resource.Success(Unit)
            }
        }
    }

    private val _paymentCategory = SingleLiveEvent<Resource<ServiceCategory>>()
    val paymentCategory: LiveData<Resource<ServiceCategory>> get() = _paymentCategory
    fun handlePaymentCategoryDeeplink(categoryId: String) {
        viewModelScope.launch {
            _paymentCategory.value = Resource.Loading
            val foundCategory = paymentDeeplinkUseCase(categoryId)
            // A null here covers both a failed category fetch and an ID with no match, so both
            // cases surface as this same error.
            if(foundCategory == null) {
                _paymentCategory.value = Resource.Error(Exception("No Category Found"))
            } else {
                _paymentCategory.value = Resource.Success(foundCategory)
            }
        }
    }
}
