/*
 * Order states, written to parcels by name and restored with valueOf.
 */
package kz.calsavo.app.ui.exchange.home.usecases

enum class OrderState {
    ACTIVE,
    SATISFIED,
    PARTLY_SATISFIED_ACTIVE,
    PARTLY_SATISFIED_CANCELED,
    CANCELED
}
