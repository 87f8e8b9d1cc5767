/*
 * Request body with iban, name, iin, knp and residency values.
 */
package kz.calsavo.app.entity.transfer

data class DestinationAccountRequest(
    val iban: String,
    val name: String,
    val iin: String,
    val knp: Int,
    val residency: Int,
)
