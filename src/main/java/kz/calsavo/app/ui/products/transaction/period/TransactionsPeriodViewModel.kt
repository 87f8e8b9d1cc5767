/*
 * Runs the period transactions request and publishes its progress to the screen as Loading,
 * followed by either Success with the list or Error with the failure.
 */
package kz.calsavo.app.ui.products.transaction.period

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.repository.ProductsType
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.transactions.Transaction

class TransactionsPeriodViewModel(private val useCase: GetTransactionsByPeriodUseCase) : ViewModel() {

    private val _transactionsLiveData = SingleLiveEvent<Resource<List<Transaction>>>()
    val transactionsLiveData: LiveData<Resource<List<Transaction>>> = _transactionsLiveData

    fun getTransactions(
        productType: ProductsType,
        productId: String,
        fromDate: String,
        toDate: String,
        operationType: TransactionFilterType,
        accountType: AccountType?,
        accountNumber: String?
    ) {
        val params = TransactionFilterParams(
            productType, productId, fromDate, toDate, operationType, accountType, accountNumber
        )
        // Loading is set before the request starts, so the screen can show progress at once.
        _transactionsLiveData.value = Resource.Loading
        useCase(params) { result ->
            result.either(
                { failure ->
                    _transactionsLiveData.value = Resource.Error(failure)
                    // The failure branch only needs to update the live data; it returns the
                    // failure itself as its value.
                    failure
                },
                { data ->
                    _transactionsLiveData.value = Resource.Success(data)
                }
            )
        }
    }

    /**
     * Disposes the use case's pending work when the view model is cleared, then runs the base
     * cleanup.
     */
    override fun onCleared() = useCase.dispose().run { super.onCleared() }
}
