/*
 * Wraps a single string that Gson reads from the JSON key "pdf".
 */
package kz.calsavo.app.data.remote.model.closeCard

import com.google.gson.annotations.SerializedName

data class CloseCardStatementResponseDto(
    @SerializedName("pdf")
    val pdf: String,
)
