/*
 * Holds a provisioning response that pairs a payment system name with a string payload.
 */
package kz.calsavo.app.data.remote.model.provision

data class GoogleProvisionResponseDTO(
    val paymentSystem: String,
    val data: String
)
