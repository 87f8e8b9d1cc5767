/*
 * Recipient details for an SMP reverse transfer; account number and phone number may each be null.
 */
package kz.calsavo.app.data.remote.model.transfers.reverse

data class SMPDestination(
    val accountNumber: String?,
    val phoneNumber: String?,
    val recipientId: String,
    val shortClientName: String,
    val bankLogo: String,
    val bankNameRu: String,
)
