/*
 * Wraps a contract PDF delivered as a Base64-encoded string.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class GetForteBlackContractResponse(
    val base64Pdf: String
)
