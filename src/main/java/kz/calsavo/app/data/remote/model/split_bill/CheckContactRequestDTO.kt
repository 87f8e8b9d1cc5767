/*
 * Request body that sends phone numbers as strings under the JSON key "phones".
 */
package kz.calsavo.app.data.remote.model.split_bill

import com.google.gson.annotations.SerializedName

data class CheckContactRequestDTO(
    @SerializedName("phones") val contactList: List<String>
)
