/*
 * Raw offer row from getActualOffers; Parcelize generates its Parcelable support. Own orders may
 * be null, which the ViewModel treats as none.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.ui.exchange.home.usecases.OrderType

@Parcelize
data class ActualOffersResult(
    val myOrders: List<MyOrder>?,
    val orderType: OrderType,
    val rate: Double,
    val sumBase: Double,
    val offers: String
) : Parcelable
