/*
 * Carries the instrument id and operation type for a best-rate request.
 */
package kz.calsavo.app.ui.exchange.home.usecases

class BestExchangeRateParams(
        val instrumentId: Int,
        val operationType: OperationType
)
