/*
 * Holds one airport entry; its name becomes both item id and link.
 */
package kz.calsavo.app.data.remote.model.lounge

data class Airport(
    val name: String,
    val title: String,
)
