package kz.calsavo.app.data.remote.model.closeCard

import com.google.gson.annotations.SerializedName

/**
 * Each constant is mapped by Gson from the JSON string of the same name. Constant names are also
 * the parcel encoding in CloseCardStatusMessageWithTitle, which writes name and reads it back with
 * valueOf, so renaming a constant changes both.
 */
enum class CloseCardStatus {
    @SerializedName("PROCESSING")
    PROCESSING,

    @SerializedName("ERROR")
    ERROR,

    @SerializedName("NOT_FOUND")
    NOT_FOUND,

    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("INTERNAL_ERROR")
    INTERNAL_ERROR,

    @SerializedName("BAN")
    BAN,

    @SerializedName("HAVE_LOAN")
    HAVE_LOAN,

    @SerializedName("HAVE_BALANCE")
    HAVE_BALANCE,

    @SerializedName("HAVE_BIG_BALANCE")
    HAVE_BIG_BALANCE
}
