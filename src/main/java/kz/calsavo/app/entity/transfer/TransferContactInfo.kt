package kz.calsavo.app.entity.transfer

/**
 * A contact offered as a transfer recipient: from the phone book, and with the bank the transfer
 * service found for the number.
 */
data class TransferContactInfo(
    val shortClientName: String?,
    val phone: String,
    val imageUrl: String? = null,
    val bankLogo: String? = null,
    val bankName: String? = null
)

/**
 * The contact's phone is its productId; it is given without "+", as the phone book's are.
 */
fun TransferContact.toTransferItem() = TransferContactInfo(
    shortClientName = productDetails.shortClientName,
    phone = productId.removePrefix("+"),
    imageUrl = logo.ifEmpty { null },
    bankLogo = productDetails.bankLogo,
    bankName = productDetails.bankName
)
