/*
 * Holds a parsed API error; message, developerMessage and moreInfo may be null.
 */
package kz.calsavo.app.api

data class AnthillApiError(
    val system: String,
    val status: Int,
    val series: Int,
    val code: String,
    val message: String?,
    val developerMessage: String?,
    val moreInfo: String?
)
