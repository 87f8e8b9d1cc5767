/*
 * Gson shape of a response whose "categories" array holds ServiceCategory entries.
 */
package kz.calsavo.app.entity

import com.google.gson.annotations.SerializedName

data class ServiceCategoryListDTO(
    @SerializedName("categories")
    val categories: List<ServiceCategory>
)
