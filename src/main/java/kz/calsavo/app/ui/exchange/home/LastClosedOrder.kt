/*
 * Holds one closed order's type, rate, state date and a rateWithSum text. The type and date may be
 * null.
 */
package kz.calsavo.app.ui.exchange.home

import java.util.Date
import kz.calsavo.app.ui.exchange.home.usecases.OrderType

class LastClosedOrder(
  val orderType: OrderType?,
  val rate: Double,
  val stateDate: Date?,
  val rateWithSum: CharSequence
)
