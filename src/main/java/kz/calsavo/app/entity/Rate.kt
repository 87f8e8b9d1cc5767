/*
 * Exchange-rate record that Gson fills from JSON keys named in SerializedName and that travels
 * between Android components as a Parcelable.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a key absent from the JSON stays null.
 */
@Parcelize
data class Rate(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("date") val date: Date? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("buy") val buy: Double? = null,
    @SerializedName("sell") val sell: Double? = null
) : Parcelable
