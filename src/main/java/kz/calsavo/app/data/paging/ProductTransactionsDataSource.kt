/*
 * Pages a product's transactions, keyed by transaction id strings. The first page comes from a
 * repository call that adds categories (the black-card variant when a black card has two
 * accounts). Later pages come from plain getTransactions with the previous key. Each success
 * passes items and the next key to the paging callback and posts Success, and each failure is
 * logged and posts Error. When no account can be resolved, both loads return without calling back
 * or posting any state.
 */
package kz.calsavo.app.data.paging

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.domain.repository.ProductTransactionsRepository
import kz.calsavo.app.entity.Card
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import timber.log.Timber

class ProductTransactionsDataSource(
    private val repository: ProductTransactionsRepository,
    isInitialLoading: Boolean,
    val product: ProductData?
) : PagingDataSource<String?, Any>(isInitialLoading) {

    override val initialPage: String? = null
    /**
     * The account whose transactions are loaded: for multi-card and black-card data this is the
     * current account, not the card wrapper.
     */
    private val currentProduct: Product? = when (product) {
        is ProductData.Simple -> product.product
        is ProductData.MultiCard -> product.currentAccount
        is ProductData.BlackCard -> product.currentAccount
        null -> null
    }

    override fun loadInitial(
        page: String?,
        pageSize: Int,
        callback: (response: List<Any>, nextPage: String?) -> Unit
    ) {
        if (currentProduct == null) return

        // Mutates the resolved account in place to carry the wrapper's balance-visibility flag;
        // product is non-null here because currentProduct is only non-null when product is.
        currentProduct.balanceIsVisibleOnMain = product!!.product.balanceIsVisibleOnMain

        val hasDoubleBlackCard =
            product is ProductData.BlackCard && (product.product as Card).accounts.size == 2

        val transactionsWithCategories = if (hasDoubleBlackCard) {
            // The initial load always passes a null cursor and ignores the page argument.
            repository.getTransactionsWithBlackCardCategories(currentProduct, null)
        } else {
            repository.getTransactionsWithCategories(currentProduct, null)
        }

        if (transactionsWithCategories is Either.Right) {
            val response = transactionsWithCategories.b
            callback.invoke(response, getNextPage(response))
            _pagingState.postValue(PagingState.Success)
        }
        if (transactionsWithCategories is Either.Left) {
            val error = transactionsWithCategories.a
            Timber.e(error, "Either#onFailure called")
            _pagingState.postValue(PagingState.Error(error))
        }
    }

    override fun loadAfter(
        page: String?,
        pageSize: Int,
        callback: (response: List<Any>, nextPage: String?) -> Unit
    ) {
        if (currentProduct == null) return

        // page is the key produced by getNextPage for the previous page, so this fetch continues
        // after that transaction.
        val result = repository.getTransactions(currentProduct, page)
        if (result is Either.Right) {
            val response = result.b
            callback.invoke(response, getNextPage(response))
            _pagingState.postValue(PagingState.Success)
        }
        if (result is Either.Left) {
            val error = result.a
            Timber.e(error, "Either#onFailure called")
            _pagingState.postValue(PagingState.Error(error))
        }
    }

    // A full page means more may follow; the next page is keyed by the last transaction's id.
    private fun getNextPage(response: List<Any>): String? {
        // The count includes non-Transaction items, e.g. 20 items ending with a Transaction whose
        // id is "t20" give "t20", while 19 items give null and paging stops; a full page with no
        // Transaction also gives null.
        return if (response.size >= DEFAULT_TRANSACTIONS_PAGE_SIZE) {
            response.findLast { it is Transaction }?.let {
                val lastTransaction = (it as? Transaction)
                lastTransaction?.id
            }
        } else null
    }
}
