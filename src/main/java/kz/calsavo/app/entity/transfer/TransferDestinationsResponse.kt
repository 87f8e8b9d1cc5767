package kz.calsavo.app.entity.transfer

import com.google.gson.annotations.SerializedName

data class TransferDestinationsResponse(
    @SerializedName("destinations")
    val realDestinationsList: List<TransferDTO>?
) {
    /** Gson leaves an absent list null; callers get it empty. */
    val destinations: List<TransferDTO>
        get() = realDestinationsList.orEmpty()
}
