/*
 * Response that lists ResultNotify entries read from the JSON key "result".
 */
package kz.calsavo.app.data.remote.model.split_bill

import com.google.gson.annotations.SerializedName

data class CreateSmartPushResponseDTO(
    @SerializedName("result") val getResult: List<ResultNotify>
)
