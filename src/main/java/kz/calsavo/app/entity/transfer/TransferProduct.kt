package kz.calsavo.app.entity.transfer

import android.os.Parcelable

/**
 * A product that takes part in a transfer, as source or destination. The JSON's productType picks
 * the subtype (see the transfer product type adapter in GsonModule); each subtype carries its own
 * productDetails.
 */
abstract class TransferProduct : Parcelable {
    abstract val productId: String
    abstract val productType: TransferProductType
    abstract val logo: String
}
