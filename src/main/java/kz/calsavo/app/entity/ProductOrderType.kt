/*
 * Parcelable enum telling whether a product order is a reissue or new.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProductOrderType : Parcelable {
    REISSUE, NEW
}
