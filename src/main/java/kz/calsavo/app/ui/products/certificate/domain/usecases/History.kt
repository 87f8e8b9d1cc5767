/*
 * Gson model whose historyItems list is filled from the JSON key applications.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import com.google.gson.annotations.SerializedName

data class History(
    @SerializedName("applications")
    val historyItems: List<HistoryItem>,
)
