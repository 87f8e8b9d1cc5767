/*
 * Request to start a loan: a credit request type plus a list of key-value string attributes.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class StartForteBlackLoanRequestDTO(
    val creditRequestType: CreditRequestType,
    val attributes: List<Attribute>
) {
    data class Attribute(
        val key: String,
        val value: String
    )
}
