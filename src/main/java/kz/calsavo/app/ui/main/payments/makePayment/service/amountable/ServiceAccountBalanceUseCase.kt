/*
 * Builds a JSON body of the form {"serviceId": id, "inputs": {sid: value}} from a service and
 * passes it as application/json to the repository's balance request.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.amountable

import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceFieldType
import org.json.JSONObject

class ServiceAccountBalanceUseCase(
    private val repository: PaymentsRepository
) {

    /**
     * A null service throws NullPointerException here instead of returning Left.
     */
    suspend operator fun invoke(params: Service?): Either<Throwable, ServiceAccountBalance> {
        val json = JSONObject()
            .put("serviceId", params!!.id)
        val inputs = JSONObject()
        params.serviceFields.forEach {
            when (it.fieldType) {
                // With an entry whose key is "1" and value is "A", a field value of either "1" or
                // "A" sends "A"; with no match the value is null, and org.json's put then drops
                // that sid from inputs, as it does for any null field value.
                ServiceFieldType.DICTIONARY, ServiceFieldType.SUB_DICTIONARY -> {
                    // Match the field value by dictionary key first, then by dictionary value
                    inputs.put(
                        it.sid,
                        it.dictionaryValues
                            .firstOrNull { value -> value.key == it.value }?.value
                            ?: it.dictionaryValues
                                .firstOrNull { value -> value.value == it.value }?.value
                    )
                }
                else -> inputs.put(it.sid, it.value)
            }
        }
        json.put("inputs", inputs)

        val body = json.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        return repository.getServiceAccountBalance(body)
    }

}
