/*
 * Carries a service id and the field values to send for it.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex

data class GetAdditionalInfoParams(val id: String, val keyAndValues: Map<String, String>)
