/*
 * Card order status response in which every card detail may be null; only orderStatus is required,
 * typed with this package's StatusEnum.
 */
package kz.calsavo.app.data.remote.model.product.card

data class CardStatusResponseDTO(
    val iban: String?,
    val accountNumber: String?,
    val contractNumber: String?,
    val cardExternalId: String?,
    val maskedPan: String?,
    val nameOnCard: String?,
    val productName: String?,
    val orderStatus: StatusEnum,
)
