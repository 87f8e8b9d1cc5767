/*
 * Carries the dates and optional filters for one order-history request, and instrument, status and
 * bid type default to null when omitted.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.BidType

class MyOrdersHistoryParams(val dateTo : String,
                              val dateFrom : String,
                              val instrumentId : Int? = null,
                              val status: BidState? = null,
                              val bidType: BidType? = null)
