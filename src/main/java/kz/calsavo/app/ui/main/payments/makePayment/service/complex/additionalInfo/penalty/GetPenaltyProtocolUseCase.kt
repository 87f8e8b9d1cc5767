/*
 * Wraps the protocol number in a JSON body under the key requestNumber and asks the payments
 * repository for the additional info of the given service.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.penalty

import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.data.repository.PaymentsRepository
import org.json.JSONObject

class GetPenaltyProtocolUseCase(private val repository: PaymentsRepository) {

    suspend operator fun invoke(serviceId: String, protocolNumber: String) =
        repository.getAdditionalInfo(
            serviceId,
            JSONObject().apply {
                // The repository call receives only this one field, so the protocol number is the
                // whole request body.
                put("requestNumber", protocolNumber)
            }.toString().toRequestBody("application/json".toMediaTypeOrNull())
        )

}
