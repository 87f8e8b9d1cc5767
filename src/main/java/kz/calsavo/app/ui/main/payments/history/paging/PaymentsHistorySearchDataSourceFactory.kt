/*
 * Creates PaymentsHistorySearchItemDataSource instances with the current dateFrom and dateTo,
 * which are read each time the returned lambda runs, so changes affect only sources created
 * afterwards.
 */
package kz.calsavo.app.ui.main.payments.history.paging

import android.os.Parcelable

import java.util.Date

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory

class PaymentsHistorySearchDataSourceFactory(private val paymentsApi: PaymentsApi) : PagingDataSourceFactory<Int, Parcelable>() {

    var dateFrom: Date? = null
    var dateTo: Date? = null

    override fun getNewDataSource(): () -> PagingDataSource<Int, Parcelable> =
        { PaymentsHistorySearchItemDataSource(dateFrom, dateTo, paymentsApi) }
}
