/*
 * Carries an integer status and a message, like BondToPlasticDTO but without an order id.
 */
package kz.calsavo.app.data.remote.model.activate

data class IssuePlasticResponseDTO(
    val status: Int,
    val message: String
)
