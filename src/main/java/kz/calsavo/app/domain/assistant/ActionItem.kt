/*
 * One assistant action with a name, an optional logo, a link and an optional position.
 */
package kz.calsavo.app.domain.assistant

data class ActionItem(
    val position: Int? = null,
    val name: String,
    val logo: String?,
    val link: String
)
