/*
 * Builds a payment-history data source for the paging layer, using the filter item and date bounds
 * fixed at construction. Each call to the returned lambda creates a new
 * PaymentsHistoryItemDataSource, so a refresh starts from a fresh source with the same arguments.
 */
package kz.calsavo.app.ui.main.payments.history.paging

import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryFilteredItem

class PaymentsHistoryDataSourceFactory(
    private val paymentsApi: PaymentsApi,
    private val paymentHistoryFilteredItem: PaymentHistoryFilteredItem? = null,
    private val dateFrom: Date? = null,
    private val dateTo: Date? = null
) : PagingDataSourceFactory<Int, Parcelable>() {


    /**
     * Argument order here must match PaymentsHistoryItemDataSource's constructor: filter, dates,
     * then the API.
     */
    override fun getNewDataSource(): () -> PagingDataSource<Int, Parcelable> = {
            PaymentsHistoryItemDataSource(
                paymentHistoryFilteredItem,
                dateFrom,
                dateTo,
                paymentsApi
            )
        }
}
