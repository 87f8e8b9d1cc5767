/*
 * Creates ProductTransactionsDataSource instances for the paging framework, passing each one the
 * current productData.
 */
package kz.calsavo.app.data.paging

import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.domain.repository.ProductTransactionsRepository
import kz.calsavo.app.ui.main.home.view.pager.ProductData

class ProductTransactionsDataSourceFactory(
    private val repository: ProductTransactionsRepository
) : PagingDataSourceFactory<String?, Any>() {

    var productData: ProductData? = null

    /**
     * productData is read when the lambda runs, so a product set before a refresh reaches the next
     * source created.
     */
    override fun getNewDataSource(): () -> PagingDataSource<String?, Any> = {
        ProductTransactionsDataSource(repository, isInitialLoading, productData)
    }
}
