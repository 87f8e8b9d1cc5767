/*
 * Three preset filter periods passed into ExchangeGraphParams for chart requests.
 */
package kz.calsavo.app.ui.exchange.graph

enum class FilteredPeriod {
  MONTH, THREE_MONTH, SIX_MONTH;
}
