/*
 * Operation kinds; BestExchangeRateUseCase sends the chosen constant's name to the API.
 */
package kz.calsavo.app.ui.exchange.home.usecases

enum class OperationType {
    ALL,
    BUY,
    SELL
}
