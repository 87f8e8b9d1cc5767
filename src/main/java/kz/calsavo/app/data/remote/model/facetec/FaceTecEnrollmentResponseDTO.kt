/*
 * Parsed enrollment result, where Gson fills isSucceed from the JSON key wasProcessed instead of
 * isSucceed.
 */
package kz.calsavo.app.data.remote.model.facetec

import com.google.gson.annotations.SerializedName

data class FaceTecEnrollmentResponseDTO(
    @SerializedName("wasProcessed") val isSucceed: Boolean,
    val scanResultBlob: String,
    val externalDatabaseRefID: String
)
