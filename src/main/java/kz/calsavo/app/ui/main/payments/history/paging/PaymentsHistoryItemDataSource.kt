/*
 * Loads pages of payment history and flattens them into rows for a paged list: payment rows, date
 * dividers and, on the first page, an optional search header with totals. Each load zips the CDN
 * settings with one page of payments. It stores the CDN URL in baseImageUrl, then maps each
 * payment to an item that carries that URL. initDateDivider interleaves date rows before the list
 * reaches the paging callback, and _pagingState reports loading, success or error.
 */
package kz.calsavo.app.ui.main.payments.history.paging

import android.os.Parcelable

import io.reactivex.Single

import java.util.Date

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.CdnDTO
import kz.calsavo.app.entity.Payment
import kz.calsavo.app.entity.PaymentResultDTO
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryDateItem
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryFilteredItem
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryInfoItem
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryItem
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistorySearchResultHeaderItem

class PaymentsHistoryItemDataSource(
    private val paymentHistoryFilteredItem: PaymentHistoryFilteredItem? = null,
    private val dateFrom: Date? = null,
    private val dateTo: Date? = null,
    private val paymentsApi: PaymentsApi
) : PagingDataSource<Int, Parcelable>() {

    override val initialPage = INITIAL_PAGE
    private lateinit var baseImageUrl: String

    override fun loadInitial(
        page: Int,
        pageSize: Int,
        callback: (List<Parcelable>, nextPage: Int?) -> Unit
    ) {
        getPayments(page, pageSize, callback)
    }

    override fun loadAfter(
        page: Int,
        pageSize: Int,
        callback: (List<Parcelable>, nextPage: Int?) -> Unit
    ) {
        // Only later pages post Loading here; the initial load leaves the state as it is before
        // the request.
        _pagingState.postValue(PagingState.Loading)
        getPayments(page, pageSize, callback)
    }

    private fun getPayments(
        page: Int,
        pageSize: Int,
        callback: (List<Parcelable>, nextPage: Int?) -> Unit
    ) {
        val itemList = mutableListOf<Parcelable>()
        // The zip emits only if both requests succeed. The offset comes from the 1-based page, so
        // page 3 with pageSize 20 skips 40 payments.
        val paymentsList = Single.zip(
            paymentsApi.getCdnSettingsSingle(),
            paymentsApi.getPaymentsSingle(
                pageSize, (page - 1) * pageSize,
                dateFrom?.let { DateUtils.formatToISOWithTimeZone(it) },
                dateTo?.let { DateUtils.formatToISOWithTimeZone(it) },
                serviceId = paymentHistoryFilteredItem?.serviceId
            )
        ) { cdnSettings: CdnDTO, payments: PaymentResultDTO ->
            baseImageUrl = cdnSettings.url
            // baseImageUrl is assigned just above, so every mapped item reads an initialized URL;
            // mapping first would throw on the lateinit property.
            payments.items.map {
                mapToPaymentHistoryItem(it)
            }
        }

        // On failure the callback is never invoked; only the error state is posted.
        paymentsList.subscribe({ result: List<PaymentHistoryItem> ->
            initDateDivider(page, result, itemList)

            callback(itemList, page + 1)
            _pagingState.postValue(PagingState.Success)
        }, {
            _pagingState.postValue(PagingState.Error(it))
        })
    }

    private fun initDateDivider(
        page: Int, result: List<PaymentHistoryItem>, itemList: MutableList<Parcelable>
    ) {
        // Rows are built in order, so payments on days A, A, B become: date A, payment, payment,
        // date B, payment. Dividers compare only within this page, so each page starts with a date
        // row even when it continues the previous page's day.
        for ((i, paymentHistoryItem) in result.withIndex()) {
            when {
                i == 0 -> {
                    // The search header and totals come first, only on the first page and only when
                    // a service filter and both dates are set.
                    if (page == 1 && !paymentHistoryFilteredItem?.serviceId.isNullOrEmpty() && dateFrom != null && dateTo != null) {
                        itemList.addAll(arrayOf(
                            PaymentHistorySearchResultHeaderItem(dateFrom, dateTo),
                            PaymentHistoryInfoItem(
                                paymentHistoryFilteredItem?.count ?: 0,
                                paymentHistoryFilteredItem?.amount ?: 0.0
                            ))
                        )
                    }
                    // The first date row gets showFilter true only on page 1 when no service
                    // filter is set.
                    itemList.add(
                        mapToPaymentHistoryDateItem(
                            paymentHistoryItem,
                            paymentHistoryFilteredItem?.serviceId.isNullOrEmpty() && page == 1
                        )
                    )
                }
                i > 0 -> {
                    // Neighbours are compared after DateUtils.formatToDate, so items whose
                    // formatted values match share one divider.
                    if (result.getOrNull(i - 1)?.createdAt?.let { DateUtils.formatToDate(it) } !=
                        DateUtils.formatToDate(paymentHistoryItem.createdAt)
                    ) {
                        itemList.add(mapToPaymentHistoryDateItem(paymentHistoryItem))
                    }
                }
            }
            itemList.add(paymentHistoryItem)
        }
    }

    private fun mapToPaymentHistoryItem(payment: Payment): PaymentHistoryItem =
        PaymentHistoryItem(
            id = payment.id,
            serviceName = payment.service.name,
            imageName = payment.service.logo,
            imageBaseUrl = baseImageUrl,
            amount = payment.amount,
            currency = payment.currency,
            createdAt = payment.createdAt,
            servicePersonAccount = payment.servicePersonAccount,
            status = payment.status
        )

    private fun mapToPaymentHistoryDateItem(
        payment: PaymentHistoryItem, showFilter: Boolean = false
    ): PaymentHistoryDateItem =
        PaymentHistoryDateItem(payment.id, payment.createdAt, showFilter)
}

/**
 * This constant is file-private, so it does not clash with the search data source's own
 * INITIAL_PAGE of 0. Paging here starts at 1, which the offset arithmetic relies on.
 */
private const val INITIAL_PAGE = 1
