/*
 * Not a data class, so two instances compare by reference; the three card fields may be null.
 */
package kz.calsavo.app.data.remote.model.activate

class BondToPlasticStatusDTO(
    val status: BondToPlasticStatus,
    val message: String,
    val cardExternalId: String?,
    val maskedCardPan: String?,
    val productName: String?
)
