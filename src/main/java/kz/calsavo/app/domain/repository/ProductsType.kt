/*
 * Two product kinds, parcelable so they can travel in Android Bundles.
 */
package kz.calsavo.app.domain.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProductsType: Parcelable {
    CARDS,
    ACCOUNTS
}
