/*
 * Loads a card's post-purchase installment transactions page by page for the shared paging
 * framework. Both load methods turn a 1-based page number into a row offset and call the
 * repository directly. Each returned record becomes a list item, with an icon chosen by its
 * progress flag. On success the items and the next page number go to the callback; on failure an
 * error is published to the paging state inherited from PagingDataSource.
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions.paging

import java.util.Date

import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.model.InstallmentAfterTransactionItem

import timber.log.Timber

/**
 * Pages are numbered from 1, and the offset formula in both load methods relies on this.
 */
private const val INITIAL_PAGE: Int = 1

class InstallmentAfterTransactionsDataSource(
    private val cardExternalId: String,
    private val repository: LoansAndInstallmentsRepository,
    isInitialLoading: Boolean,
) : PagingDataSource<Int, InstallmentAfterTransactionItem>(isInitialLoading) {

    override val initialPage: Int = INITIAL_PAGE

    override fun loadInitial(
        page: Int,
        pageSize: Int,
        callback: (data: List<InstallmentAfterTransactionItem>, nextPage: Int?) -> Unit,
    ) {
        // Converts the 1-based page into a row offset: with pageSize 20, page 1 gives offset 0 and
        // page 3 gives offset 40.
        val offset = (page - 1) * pageSize

        val transactions = repository.getInstallmentAfterTransactions(
            cardExternalId = cardExternalId,
            offset = offset,
            pageSize = pageSize
        )
        // Failures pass through unchanged, while successes are mapped into list items, so callers
        // only ever receive InstallmentAfterTransactionItem values.
        val result = when (transactions) {
            is Either.Left -> Either.Left(transactions.a)
            is Either.Right -> transactions.right(
                transactions.b.map {
                    InstallmentAfterTransactionItem(
                        id = it.id,
                        date = it.date,
                        title = it.title,
                        amount = it.amount,
                        inProgress = it.inProgress,
                        iconRes = getTransactionIcon(it)
                    )
                }
            )
        }

        if (result is Either.Right) {
            // The next page is always page + 1, whatever the size of the returned list.
            callback(result.b, page + 1)
            _pagingState.postValue(PagingState.Success)
        }
        if (result is Either.Left) {
            val failure = result.a
            // Only throwable failures are logged. Every failure is still posted as an error state,
            // and the callback is not called.
            if (failure is Throwable) {
                Timber.e(failure, "Either#onFailure called")
            }
            _pagingState.postValue(PagingState.Error(failure))
        }
    }

    /**
     * Follows the same steps as loadInitial. The shared page and offset rules keep later pages
     * contiguous with the first one.
     */
    override fun loadAfter(
        page: Int,
        pageSize: Int,
        callback: (data: List<InstallmentAfterTransactionItem>, nextPage: Int?) -> Unit,
    ) {
        val offset = (page - 1) * pageSize

        val transactions = repository.getInstallmentAfterTransactions(
            cardExternalId = cardExternalId,
            offset = offset,
            pageSize = pageSize
        )
        val result = when (transactions) {
            is Either.Left -> Either.Left(transactions.a)
            is Either.Right -> transactions.right(
                transactions.b.map {
                    InstallmentAfterTransactionItem(
                        id = it.id,
                        date = it.date,
                        title = it.title,
                        amount = it.amount,
                        inProgress = it.inProgress,
                        iconRes = getTransactionIcon(it)
                    )
                }
            )
        }

        if (result is Either.Right) {
            callback(result.b, page + 1)
            _pagingState.postValue(PagingState.Success)
        }
        if (result is Either.Left) {
            val failure = result.a
            if (failure is Throwable) {
                Timber.e(failure, "Either#onFailure called")
            }
            _pagingState.postValue(PagingState.Error(failure))
        }
    }

    /**
     * Transactions that are in progress get the in-progress icon, and all others get the purchase
     * icon.
     */
    private fun getTransactionIcon(transaction: InstallmentAfterTransaction): Int {
        return if (transaction.inProgress) {
            R.drawable.ic_transaction_in_progress_40
        } else {
            R.drawable.ic_transaction_purchase
        }
    }

    /**
     * The record shape that the mapping reads from. All five fields are copied into the item, and
     * inProgress also selects the icon.
     */
    data class InstallmentAfterTransaction(
        val id: String,
        val date: Date,
        val title: String,
        val amount: Balance,
        val inProgress: Boolean
    )
}
