/*
 * A plain holder of agreement texts and metadata, with every field nullable.
 */
package kz.calsavo.app.entity.agreement

data class TermsAndConditions(
    val content: String?,
    val content_en: String?,
    val content_kk: String?,
    val id: Int?,
    val name: String?,
    val title: String?
)
