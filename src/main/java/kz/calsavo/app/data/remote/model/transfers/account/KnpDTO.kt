/*
 * Remote KNP entry; the mapper keeps top and parentId but drops order and lang.
 */
package kz.calsavo.app.data.remote.model.transfers.account

data class KnpDTO(
    val id: String,
    val code: String,
    val name: String,
    val parentId: String?,
    val top: Boolean,
    val order: Int,
    val lang: String,
)
