/*
 * Declares the common shape of a registry product entry that subclasses fill and parcel
 * themselves; only cardLayout and productCode may be null, and properties carries the product's
 * ProductProperty list.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcelable
import kz.calsavo.app.entity.CardLayout

abstract class ProductRegistry: Parcelable {
    abstract val id: String
    abstract val colvirId: String
    abstract val lang: String
    abstract val order: Long
    abstract val active: Boolean
    abstract val name: String
    abstract val description: String
    abstract val currency: String
    abstract val terms: String
    abstract val properties: List<ProductProperty>
    abstract val cardLayout: CardLayout?
    abstract val frontType: String
    abstract val productCode: String?
    abstract val category: ProductRegistryCategory
    abstract val accountType: Boolean
}
