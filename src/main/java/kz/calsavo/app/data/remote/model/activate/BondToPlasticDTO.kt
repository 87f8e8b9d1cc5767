/*
 * Holds an integer status, a message and an order id as one immutable value.
 */
package kz.calsavo.app.data.remote.model.activate

data class BondToPlasticDTO(
    val status: Int,
    val message: String,
    val orderId: String
)
