/*
 * Carries the instrument id and the all flag for a last-closed-order request.
 */
package kz.calsavo.app.ui.exchange.home.usecases

class LastClosedOrderParams(
        val instrumentId: Int,
        val all: Boolean
)
