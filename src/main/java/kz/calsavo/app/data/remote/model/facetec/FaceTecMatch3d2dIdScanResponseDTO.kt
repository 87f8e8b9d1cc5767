/*
 * Parsed ID scan match result, where Gson fills isSucceed from the JSON key success.
 */
package kz.calsavo.app.data.remote.model.facetec

import com.google.gson.annotations.SerializedName

data class FaceTecMatch3d2dIdScanResponseDTO(
    @SerializedName("success") val isSucceed: Boolean,
    val scanResultBlob: String,
    val externalDatabaseRefID: String
)
