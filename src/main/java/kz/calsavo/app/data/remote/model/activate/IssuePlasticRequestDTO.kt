/*
 * Every field defaults to null, so callers set only the ones that apply, such as a branch code,
 * address parts or the reissue flag.
 */
package kz.calsavo.app.data.remote.model.activate

data class IssuePlasticRequestDTO(
    val branchCode: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val city: String? = null,
    val street: String? = null,
    val house: String? = null,
    val flat: String? = null,
    val isReissue: Boolean? = null
)
