package kz.calsavo.app.core.push.payload

/**
 * Forex push events; [event] is the lowercase "eventType" value of the message.
 */
enum class ForexEventType(val event: String) {
    RATE("rate"),
    LAST_DEAL("last_deal"),
    BIDDING("bidding"),
    USER_ORDER("user_order"),
    USER("user"),
    AGREEMENT_CHANGE("agreement_change"),
    FINANCIAL_INSTRUMENT("financial_instrument"),
}
