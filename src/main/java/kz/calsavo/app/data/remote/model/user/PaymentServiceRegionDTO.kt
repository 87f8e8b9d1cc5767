/*
 * Model that carries only a serviceRegionId string.
 */
package kz.calsavo.app.data.remote.model.user

data class PaymentServiceRegionDTO(
    val serviceRegionId: String
)
