/*
 * Request body that sends a smartPushId under an explicitly fixed Gson key.
 */
package kz.calsavo.app.data.remote.model.user

import com.google.gson.annotations.SerializedName

data class RejectSmartPushRequestDTO(
    @SerializedName("smartPushId")
    val smartPushId : String
)
