/*
 * Holds the fields sent to prepare an emergency cash withdrawal; only the amount and the
 * coordinates are non-nullable.
 */
package kz.calsavo.app.ui.emergencyCash.usecase

data class EmergencyCashPrepareRequest(

  val amount: Int,
  val currency: String?,
  val sourceCardAccountIban: String?,
  val sourceProductDetailedType: String?,
  val sourceProductId: String?,
  val sourceProductType: String?,
  val latitude: Double,
  val longitude: Double

)
