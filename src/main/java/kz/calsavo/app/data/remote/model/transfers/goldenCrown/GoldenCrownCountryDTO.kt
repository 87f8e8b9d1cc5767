/*
 * Holds one country record with its code, language, integer order and active flag.
 */
package kz.calsavo.app.data.remote.model.transfers.goldenCrown

data class GoldenCrownCountryDTO(
    val id: String,
    val name: String,
    val code: String,
    val lang: String,
    val order: Int,
    val active: Boolean
)
