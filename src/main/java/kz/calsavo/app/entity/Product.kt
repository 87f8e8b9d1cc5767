package kz.calsavo.app.entity

import android.os.Parcelable

/**
 * Parcelable base; each subclass writes and reads its own fields in matching order.
 */
abstract class Product: Parcelable{

    abstract val productId: String?

    abstract var cardLayout: CardLayout?

    abstract var capability: Capability?

    abstract var balanceIsVisibleOnMain: Boolean

    abstract var productTitle: String?

}
