/*
 * Parcelable card lookup result for transfers: the masked PAN and name are required, bank, logo
 * and product may be null, and isDestMakeTransfer stays mutable.
 */
package kz.calsavo.app.data.remote.model.transfers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.transfer.TransferProduct

@Parcelize
data class CardInfoResponse(
    val maskedCardPan: String,
    val maskedName: String,
    val bankName: String? = null,
    val logo: String? = null,
    val transferProduct: TransferProduct? = null,
    var isDestMakeTransfer: Boolean = false,
) : Parcelable
