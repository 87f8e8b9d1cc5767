/*
 * Gives the paging framework a lambda that builds a fresh transactions data source for one card
 * and repository each time it is invoked.
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions.paging

import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.domain.repository.LoansAndInstallmentsRepository
import kz.calsavo.app.ui.products.loans.model.InstallmentAfterTransactionItem

class InstallmentAfterTransactionsDataSourceFactory(
    private val cardExternalId: String,
    private val repository: LoansAndInstallmentsRepository
) : PagingDataSourceFactory<Int, InstallmentAfterTransactionItem>() {

    override fun getNewDataSource(): () -> PagingDataSource<Int, InstallmentAfterTransactionItem> {
        // isInitialLoading is read when the lambda runs, not when getNewDataSource is called, so
        // each new source gets the inherited flag's value at the moment it is built.
        return {
            InstallmentAfterTransactionsDataSource(
                cardExternalId = cardExternalId,
                repository = repository,
                isInitialLoading = isInitialLoading
            )
        }
    }
}
