/*
 * Fetches the loan terms through the use case and publishes them as Resource states: Loading
 * first, then Error with the failure or Success with the string. The first load starts from init.
 * Observers that attach later still get the latest state from LiveData, and the fragment calls
 * load again to retry.
 */
package kz.calsavo.app.ui.products.loans.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.products.loans.GetLoansTermsUseCase
import timber.log.Timber

class LoansTermsViewModel(
    private val getLoansTermsUseCase: GetLoansTermsUseCase
) : ViewModel() {

    private val _terms = MutableLiveData<Resource<String>>()
    val terms: LiveData<Resource<String>>
        get() = _terms

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Loading is set before each call, so a retry shows the loader again in the fragment.
            _terms.value = Resource.Loading
            when (val eitherResult = getLoansTermsUseCase.invoke()) {
                is Either.Left -> {
                    Timber.e(eitherResult.a, "Either#onFailure called")
                    _terms.value = Resource.Error(eitherResult.a)
                }
                is Either.Right -> {
                    _terms.value = Resource.Success(eitherResult.b)
                }
            }
        }
    }


}
