/*
 * Groups KNP entries into parent and popular lists returned together.
 */
package kz.calsavo.app.data.remote.model.transfers.account

data class KnpPopularAndParentDTO(
    val parent: List<KnpDTO>,
    val popular: List<KnpDTO>,
)
