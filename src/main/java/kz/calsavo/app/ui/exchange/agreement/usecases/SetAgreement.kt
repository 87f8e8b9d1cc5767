/*
 * Carries the server's reply to an agreement request: a numeric result code from resCode and an
 * optional message from resMes.
 */
package kz.calsavo.app.ui.exchange.agreement.usecases

import com.google.gson.annotations.SerializedName

class SetAgreement(
        @SerializedName("resCode")
        val resultCode: Int,
        @SerializedName("resMes")
        val resultMessage: String?
)
