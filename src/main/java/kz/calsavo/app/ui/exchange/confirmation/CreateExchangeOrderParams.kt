/*
 * Carries the instrument, operation type, rate and amount for a new exchange order.
 */
package kz.calsavo.app.ui.exchange.confirmation

import kz.calsavo.app.ui.exchange.home.usecases.OperationType

class CreateExchangeOrderParams(
    val instrumentId: Int,
    val orderType: OperationType,
    val rate: Double,
    val amount: Double
)
