package kz.calsavo.app.core.push.payload

/**
 * A balance change push: the payment or transfer id (empty for other events) and the event type.
 */
data class BalancePushData(
    val id: String,
    val eventType: String,
)
