/*
 * Holds one account product's registry entry, adding calculation terms (formula, minimum amount,
 * duration, rate, effective rate) to the shared ProductRegistry fields, and moves it through a
 * Parcel. writeToParcel writes each field in a fixed order, and CREATOR.createFromParcel reads
 * them back by position in that same order. Any added, removed or reordered field must change both
 * methods together.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.CardLayout

data class AccountRegistry(
    override val id: String,
    override val name: String,
    override val order: Long,
    override val lang: String,
    override val active: Boolean,
    override val frontType: String,
    override val category: ProductRegistryCategory,
    override val productCode: String,
    override val accountType: Boolean,
    override val terms: String,
    override val currency: String,
    override val colvirId: String,
    override val description: String,
    override val properties: List<ProductProperty>,
    override val cardLayout: CardLayout,

    val calculationFormula: CalculationFormula,
    val minAmount: String,
    val duration: Long,
    val rate: Double,
    val effectiveRate: Double

) : ProductRegistry() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0, category as its enum name, and properties as a count followed by
     * each element.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeLong(order)
        parcel.writeString(lang)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(frontType)
        // On read, valueOf throws if the stored name matches no ProductRegistryCategory constant.
        parcel.writeString(category.name)
        parcel.writeString(productCode)
        parcel.writeInt(if (accountType) 1 else 0)
        parcel.writeString(terms)
        parcel.writeString(currency)
        parcel.writeString(colvirId)
        parcel.writeString(description)
        parcel.writeInt(properties.size)
        for (item in properties) {
            parcel.writeParcelable(item, flags)
        }
        // This is written inline with no class-name header, so the reader must call
        // CardLayout.CREATOR directly rather than readParcelable.
        cardLayout.writeToParcel(parcel, flags)
        parcel.writeParcelable(calculationFormula, flags)
        parcel.writeString(minAmount)
        parcel.writeLong(duration)
        parcel.writeDouble(rate)
        parcel.writeDouble(effectiveRate)
    }

    /**
     * Android finds the creator through this companion's CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<AccountRegistry> {
        /**
         * This covers the cast of the nullable-element list to List<ProductProperty>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AccountRegistry {
            // Each !! throws NullPointerException if the parcel yields null at that position.
            return AccountRegistry(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                order = parcel.readLong(),
                lang = parcel.readString()!!,
                active = parcel.readInt() != 0,
                frontType = parcel.readString()!!,
                category = ProductRegistryCategory.valueOf(parcel.readString()!!),
                productCode = parcel.readString()!!,
                accountType = parcel.readInt() != 0,
                terms = parcel.readString()!!,
                currency = parcel.readString()!!,
                colvirId = parcel.readString()!!,
                description = parcel.readString()!!,
                // elements are taken exactly as read, without null checks
                properties = mutableListOf<ProductProperty?>().also { list ->
                    val properties = parcel.readInt()
                    // The count written before the elements decides how many reads follow; zero
                    // gives an empty list.
                    repeat(properties) {
                        // AccountRegistry's class loader resolves the class name that
                        // writeParcelable stored before each element.
                        list.add(parcel.readParcelable<ProductProperty>(AccountRegistry::class.java.classLoader))
                    }
                } as List<ProductProperty>,
                cardLayout = CardLayout.CREATOR.createFromParcel(parcel),
                calculationFormula = parcel.readParcelable<CalculationFormula>(AccountRegistry::class.java.classLoader)!!,
                minAmount = parcel.readString()!!,
                duration = parcel.readLong(),
                rate = parcel.readDouble(),
                effectiveRate = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AccountRegistry?> {
            return arrayOfNulls(size)
        }
    }

}
