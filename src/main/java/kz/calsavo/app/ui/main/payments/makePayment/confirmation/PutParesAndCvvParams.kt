/*
 * Bundles the identifier, pares and CVV into one PciApi putParesAndCvv request.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

data class PutParesAndCvvParams(
    val identifier: String,
    val pares: String,
    val cvv: String
)
