/*
 * Result of an order-cancel request: a code, a message and the cancelled order ids.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

data class CancelOrderResult(
    val resCode: Int,
    val resMes: String,
    val canceledOrders: List<Int>
)
