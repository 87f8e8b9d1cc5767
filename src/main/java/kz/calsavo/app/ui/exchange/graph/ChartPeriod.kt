/*
 * Request period: DAY for intraday points, YEAR for every longer range.
 */
package kz.calsavo.app.ui.exchange.graph

enum class ChartPeriod {
    DAY, YEAR
}
