/*
 * Holds the agreement the server returns; Gson fills agreementId from agrId and agreementText from
 * agreement.
 */
package kz.calsavo.app.ui.exchange.agreement.usecases

import com.google.gson.annotations.SerializedName

class AgreementResult(
        @SerializedName("agrId")
        val agreementId: Int,
        @SerializedName("agreement")
        val agreementText: String,
        val tag: String,
)
