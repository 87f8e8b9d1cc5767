package kz.calsavo.app.entity.transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A transfer source or destination as the transfer endpoints list it: the product and the name
 * the user gave it.
 */
@Parcelize
data class TransferDTO(
    val product: TransferProduct,
    val alias: String?,
    val profileId: String? = null,
    val logo: String? = null
) : Parcelable
