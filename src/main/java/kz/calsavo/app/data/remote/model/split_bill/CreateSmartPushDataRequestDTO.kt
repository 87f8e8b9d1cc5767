/*
 * Request body that carries SmartPushData entries under the JSON key "messages".
 */
package kz.calsavo.app.data.remote.model.split_bill

import com.google.gson.annotations.SerializedName

data class CreateSmartPushDataRequestDTO(
    @SerializedName("messages") val smartPushes: List<SmartPushData>,
)
