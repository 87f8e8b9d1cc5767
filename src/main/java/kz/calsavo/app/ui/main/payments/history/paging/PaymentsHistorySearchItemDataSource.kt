package kz.calsavo.app.ui.main.payments.history.paging

import android.os.Parcelable

import io.reactivex.Single

import java.util.Date

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.CdnDTO
import kz.calsavo.app.entity.paymentHistory.AggregatedPaymentDTO
import kz.calsavo.app.ui.main.payments.toPaymentHistoryAggregated
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryAggregated
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryInfoItem

/**
 * PaymentsHistorySearchItemDataSource is a data source that fetches aggregated payments data based on a specified date range.
 *
 * @property dateFrom The start date of the date range for fetching payments. Null by default.
 * @property dateTo The end date of the date range for fetching payments. Null by default.
 */
class PaymentsHistorySearchItemDataSource(
    private val dateFrom: Date? = null,
    private val dateTo: Date? = null,
    private val paymentsApi: PaymentsApi
) : PagingDataSource<Int, Parcelable>() {

    /**
     * Pages start at 0 here and are sent to the API as page numbers, not converted to offsets.
     */
    override val initialPage = INITIAL_PAGE

    override fun loadInitial(
        page: Int,
        pageSize: Int,
        callback: (List<Parcelable>, nextPage: Int?) -> Unit
    ) {
        getAggregatedPayments(page, pageSize, callback)
    }

    override fun loadAfter(
        page: Int,
        pageSize: Int,
        callback: (List<Parcelable>, nextPage: Int?) -> Unit
    ) {
        // Only later pages post Loading; the first load leaves the state as it is.
        _pagingState.postValue(PagingState.Loading)
        getAggregatedPayments(page, pageSize, callback)
    }

    /**
     * Retrieves aggregated payment information based on the specified parameters and returns the data to the callback.
     *
     * @param page The page number for pagination.
     * @param pageSize The number of items per page.
     * @param callback A callback function to handle the result.
     */
    private fun getAggregatedPayments(
        page: Int,
        pageSize: Int,
        callback: (List<Parcelable>, nextPage: Int?) -> Unit
    ) {
        val combinedRequestsObservable = Single.zip(
            paymentsApi.getCdnSettingsSingle(),
            paymentsApi.getAggregatedPaymentsSingle(
                page, pageSize,
                dateFrom?.let { DateUtils.formatToISOWithTimeZone(it) },
                dateTo?.let { DateUtils.formatToISOWithTimeZone(it) }
            )
        ) { cdnDTO: CdnDTO, aggregatedPaymentDTO: AggregatedPaymentDTO ->
            aggregatedPaymentDTO.services.map { service ->
                service.baseUrl = cdnDTO.url
            }
            aggregatedPaymentDTO.toPaymentHistoryAggregated()
        }

        combinedRequestsObservable.subscribe({ aggregatedPayments: PaymentHistoryAggregated ->
            val itemList = mutableListOf<Parcelable>()
            // The totals item goes only on the first page, so it appears once at the top of the
            // list.
            if (page == INITIAL_PAGE) {
                itemList.add(
                    PaymentHistoryInfoItem(
                        aggregatedPayments.totalCount, aggregatedPayments.totalAmount
                    )
                )
            }
            itemList.addAll(aggregatedPayments.paymentHistoryFilteredItems)
            // The next page is always page + 1; an empty result does not stop paging here.
            callback(itemList, page + 1)
            _pagingState.postValue(PagingState.Success)
        }, {
            // On failure the callback is not called; only the error state is posted.
            _pagingState.postValue(PagingState.Error(it))
        })
    }
}

private const val INITIAL_PAGE = 0
