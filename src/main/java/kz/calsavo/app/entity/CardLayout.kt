package kz.calsavo.app.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields bind to the JSON keys named in SerializedName, and each may be null.
 */
@Parcelize
data class CardLayout(
    @field:SerializedName("url")
    var url: String?,
    @field:SerializedName("bgColor")
    var bgColor: String?,
    @field:SerializedName("eTag")
    var eTag: String?
) : Parcelable
