/*
 * Order sides, written to parcels by name and restored with valueOf.
 */
package kz.calsavo.app.ui.exchange.home.usecases

enum class OrderType {
    BUY,
    SELL
}
