/*
 * Holds the service items Gson reads under the "services" key, and @Parcelize generates its Parcel
 * code.
 */
package kz.calsavo.app.data.remote.model.service

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesDTO(
    @SerializedName("services") val services: List<ServiceItemDTO>
) : Parcelable
