/*
 * Pairs a required card external id with a short PAN that may be null.
 */
package kz.calsavo.app.data.remote.model.activate

data class BondWithPlasticRequestDTO(
    val plastCardExternalId: String,
    val plastCardShortPan: String?
)
