/*
 * Request body with iban, name, bin, knp and kbe values.
 */
package kz.calsavo.app.entity.transfer

data class DestinationLegalAccountRequest(
    val iban: String,
    val name: String,
    val bin: String,
    val knp: Int,
    val kbe: Int,
)
