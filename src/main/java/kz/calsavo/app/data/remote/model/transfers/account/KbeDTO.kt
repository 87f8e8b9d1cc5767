/*
 * Remote KBE entry with id, code and name, mapped to Kbe.
 */
package kz.calsavo.app.data.remote.model.transfers.account

data class KbeDTO(
    val id: String,
    val code: String,
    val name: String,
)
