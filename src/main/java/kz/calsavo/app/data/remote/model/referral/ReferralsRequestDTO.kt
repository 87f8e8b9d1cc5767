/*
 * Wraps a phone list that Gson reads and writes under the JSON key contactPhones rather than
 * contactList.
 */
package kz.calsavo.app.data.remote.model.referral

import com.google.gson.annotations.SerializedName

data class ReferralsRequestDTO(
    @SerializedName("contactPhones")
    val contactList: List<String>
)
