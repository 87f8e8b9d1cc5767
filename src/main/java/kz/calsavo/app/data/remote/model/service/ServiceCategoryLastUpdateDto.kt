/*
 * Gson-mapped payload holding two timestamps: the last update of categories and the last update of
 * services.
 */
package kz.calsavo.app.data.remote.model.service

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ServiceCategoryLastUpdateDto(
    @SerializedName("lastCategoriesUpdatedAt")
    val lastCategoriesUpdatedAt: Date,

    @SerializedName("lastServicesUpdatedAt")
    val lastServicesUpdatedAt: Date,
)
