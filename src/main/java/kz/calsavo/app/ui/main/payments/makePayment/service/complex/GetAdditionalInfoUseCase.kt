/*
 * Sends a service's field values as a JSON body to the payments repository and returns its result.
 * The flat key/value map becomes one JSON object, and the service id goes to the repository as a
 * separate argument.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex

import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.ServiceWithDetails
import org.json.JSONObject

class GetAdditionalInfoUseCase(private val repository: PaymentsRepository) {

    /**
     * A null params throws NullPointerException before any request is built.
     */
    suspend operator fun invoke(params: GetAdditionalInfoParams?): Either<Throwable, ServiceWithDetails> {
        val jsonObject = JSONObject()
        // Each entry becomes a string property, so a map of account to 123 gives
        // {"account":"123"}.
        params!!.keyAndValues.forEach { (key, value) ->
            jsonObject.put(key, value)
        }
        val body =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The repository's Either is returned unchanged, so failures reach the caller as Left.
        return repository.getAdditionalInfo(params.id, body)
    }

}
