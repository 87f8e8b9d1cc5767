package kz.calsavo.app.core.push.payload

/**
 * Anthill push events after which product balances change; [event] is the "eventType" value.
 */
enum class BalanceEventType(val event: String) {
    PAYMENT("payment"),
    TRANSFER("transfer"),
    PRODUCTS_BALANCE_UPDATED("products_balance_updated"),
}
