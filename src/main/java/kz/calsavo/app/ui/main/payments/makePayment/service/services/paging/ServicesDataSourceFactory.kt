/*
 * Gives the paging framework a builder lambda. Each call creates a fresh ServicesDataSource for
 * the same repository and category, reading the inherited isInitialLoading at that moment.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.services.paging

import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.data.repository.PaymentsRepository

class ServicesDataSourceFactory(
    private val repository: PaymentsRepository,
    private val categoryId: String
) : PagingDataSourceFactory<Int, Any>() {

    override fun getNewDataSource(): () -> PagingDataSource<Int, Any> = {
        ServicesDataSource(
            repository = repository,
            isInitialLoading = isInitialLoading,
            categoryId = categoryId
        )
    }
}
