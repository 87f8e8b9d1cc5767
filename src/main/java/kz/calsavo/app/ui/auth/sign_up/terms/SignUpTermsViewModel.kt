/*
 * Fetches the agreement once when the view model is created and publishes the result as a
 * read-only Resource stream: Loading first, then Error or Success.
 */
package kz.calsavo.app.ui.auth.sign_up.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.auth.GetForteMainAgreementUseCase
import timber.log.Timber

/**
 * Loads the main agreement text for the sign-up terms screen
 *
 * @property getAgreementUseCase use case that fetches the agreement
 */
class SignUpTermsViewModel(
    private val getAgreementUseCase: GetForteMainAgreementUseCase
) : ViewModel() {

    /**
     * The mutable holder stays private, so only this class can change the state that observers
     * see.
     */
    private val _agreements = MutableLiveData<Resource<String>>()
    val agreements: LiveData<Resource<String>>
        get() = _agreements

    /**
     * Running the load here means it happens once per view-model instance, not once per view
     * creation.
     */
    init {
        loadAgreement()
    }

    /*
        ----------------------------------------------------------------------------
        Functional
        ----------------------------------------------------------------------------
    */

    private fun loadAgreement() {
        // Set before the call, so observers see Loading before any result arrives.
        _agreements.value = Resource.Loading
        // A Left value is logged and emitted as Error, and a Right value is emitted as Success.
        getAgreementUseCase { either ->
            if (either is Either.Left) {
                val error = either.a
                Timber.e(error, "Either#onFailure called")
                _agreements.value = Resource.Error(error)
            }

            if (either is Either.Right) {
                _agreements.value = Resource.Success(either.b)
            }
        }
    }
}
