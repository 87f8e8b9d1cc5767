/*
 * Pairs a numeric status with an optional message that defaults to null.
 */
package kz.calsavo.app.entity

data class ForteMobileSubscribe(
    val status: Int,
    val message: String? = null
)
