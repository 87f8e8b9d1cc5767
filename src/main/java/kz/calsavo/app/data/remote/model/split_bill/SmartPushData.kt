/*
 * Groups a phone number, a Double debt amount and message text.
 */
package kz.calsavo.app.data.remote.model.split_bill

data class SmartPushData(
    val phone: String,
    val amountDebt: Double,
    val message: String
)
