/*
 * Builds the account list for one multi-card, pairing each account with the rate for its balance
 * currency and flagging the account whose productId equals currentAccountId. Product and rate
 * streams are merged into one LiveData, and every emission is mapped to a Resource: loading and
 * failure states pass straight through, while a data state starts a coroutine that looks up the
 * card, builds the items and moves the selected one to the front. The UI observes
 * accountsWithRatesLiveData for the outcome.
 */
package kz.calsavo.app.ui.main.home.view.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.findFirstAndMoveToIndex
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.Rate
import timber.log.Timber

class MainProductMultiCardAccountsViewModel(
    private val multiCardId: String,
    private val currentAccountId: String,
    private val getProductsUseCase: GetProductsUseCase,
    private val findProductByIdUseCase: FindProductByIdUseCase,
    private val getRatesUseCase: GetRatesUseCase
) : ViewModel() {

    /**
     * combine emits a new pair whenever either flow emits, so a change in rates alone also
     * rebuilds the list; asLiveData collects only while the LiveData is active.
     */
    private val productsAndRates = getProductsUseCase()
        .combine(getRatesUseCase()) { products, rates -> products to rates }
        .asLiveData()

    /**
     * Holds the lookup started by the latest emission so the next emission can cancel it before a
     * stale result is published.
     */
    private var lookupJob: Job? = null

    private val productAccountsWithRates =
        MediatorLiveData<Resource<List<MultiCardAccountItem>>>().also { data ->
            data.addSource(productsAndRates) { (products, rates) ->
                lookupJob?.cancel()
                // Only the products state decides the outcome; the rates state is just passed on
                // to toItemModel.
                when (products) {
                    is State.Loading,
                    is State.Initial -> data.value = Resource.Loading
                    is State.Failure -> data.value = Resource.Error(products.exception)
                    is State.Data -> lookupJob = viewModelScope.launch {
                        // If the found product is not a Card, the accounts become an empty list,
                        // which ends as Success with no items.
                        val accounts = when (val result = findProductByIdUseCase(multiCardId)) {
                            is Either.Left -> Either.Left(result.a)
                            is Either.Right -> result.right((result.b as? Card)?.accounts.orEmpty())
                        }
                        val items = when (accounts) {
                            is Either.Left -> Either.Left(accounts.a)
                            is Either.Right -> accounts.right(
                                // the selected account is moved to the top of the list
                                accounts.b.toItemModel(rates).findFirstAndMoveToIndex(0) { it.selected }
                            )
                        }
                        if (items is Either.Right) {
                            data.value = Resource.Success(items.b)
                        }
                        // The error is logged only when it is a Throwable, but it is published as
                        // Resource.Error either way.
                        if (items is Either.Left) {
                            val error = items.a
                            if (error is Throwable) {
                                Timber.e(error, "Either#onFailure called")
                            }
                            data.value = Resource.Error(error)
                        }
                    }
                }
            }
        }

    val accountsWithRatesLiveData: LiveData<Resource<List<MultiCardAccountItem>>> =
        productAccountsWithRates

    /**
     * When ratesState is not Data, every item gets a null rate.
     */
    private fun List<Account>.toItemModel(ratesState: State<List<Rate>>): List<MultiCardAccountItem> {
        val rates = (ratesState as? State.Data<List<Rate>>)?.data
        return if (rates == null) {
            map { account -> MultiCardAccountItem(account, null, account.productId == currentAccountId) }
        } else {
            map { account ->
                val currency = account.getBalance().currency
                // Takes the first rate with a matching currency, or null if none matches; for a
                // USD account and rates [EUR, USD], the USD rate is chosen.
                val rate = rates.firstOrNull { rate -> rate.currency == currency }
                MultiCardAccountItem(account, rate, account.productId == currentAccountId)
            }
        }
    }
}
