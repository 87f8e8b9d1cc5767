/*
 * Describes one banner with its image, language, display order and optional service link.
 */
package kz.calsavo.app.entity.transfer

data class BannerItem(
    val id: String,
    val imgLink: String,
    val lang: String,
    val name: String,
    val navigation: Boolean,
    val order: Int,
    val serviceLink: String?,
)
