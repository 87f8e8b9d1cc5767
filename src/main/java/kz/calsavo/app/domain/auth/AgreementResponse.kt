/*
 * A plain data holder for one agreement entry, with no logic.
 */
package kz.calsavo.app.domain.auth

data class AgreementResponse(
    val id: String,
    val lang: String,
    val name: String,
    val order: Int,
    val url: String,
    val version: String
)
