/*
 * Holds the access check reply, read from the JSON keys resCode and resMes.
 */
package kz.calsavo.app.ui.exchange.home.usecases

import com.google.gson.annotations.SerializedName

class AccessResult(
        @SerializedName("resCode") val resultCode: Int,
        @SerializedName("resMes") val resultMessage: String?
)
