/*
 * Describes a card product in the product registry, adding benefits, design, payment system and an
 * optional scanID flag, and copies it through a Parcel field by field. writeToParcel and
 * Creator.createFromParcel must keep the same order and encodings. Booleans go as ints and the
 * category as its enum name. Lists go as a count followed by their items. The layout and the
 * benefits are written directly, and scanID carries a presence flag.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.CardLayout

data class CardRegistry(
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
	val benefits: List<Benefits>,
	val design: String,
	val paymentSystem: String,
	val scanID: Boolean?
) : ProductRegistry() {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(id)
			writeString(name)
			writeLong(order)
			writeString(lang)
			writeInt(if (active) 1 else 0)
			writeString(frontType)
			// The reader rebuilds the category with valueOf on this name, which throws
			// IllegalArgumentException if no constant has that name.
			writeString(category.name)
			writeString(productCode)
			writeInt(if (accountType) 1 else 0)
			writeString(terms)
			writeString(currency)
			writeString(colvirId)
			writeString(description)

			writeInt(properties.size)
			properties.forEach { writeParcelable(it, flags) }

			// No class name is written here, so the reader must call CardLayout.CREATOR directly
			// rather than readParcelable.
			cardLayout.writeToParcel(this, flags)

			writeInt(benefits.size)
			// Each benefit is likewise written without a class name and is read back through
			// Benefits.CREATOR.
			benefits.forEach { it.writeToParcel(this, flags) }

			writeString(design)
			writeString(paymentSystem)
			// Nullable flag: 0 for null, otherwise 1 followed by the value
			if (scanID == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// For example, true writes the ints 1, 1, false writes 1, 0 and null writes a
				// single 0. The reader therefore takes a second int only after a nonzero flag.
				writeInt(if (scanID) 1 else 0)
			}
		}
	}

	class Creator : Parcelable.Creator<CardRegistry> {
		override fun createFromParcel(parcel: Parcel): CardRegistry {
			// Kotlin evaluates these arguments left to right, so each read takes the next value in
			// the order writeToParcel wrote it. Each !! throws if a string or parcelable comes
			// back null.
			return CardRegistry(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readLong(),
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readString()!!,
				ProductRegistryCategory.valueOf(parcel.readString()!!),
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				List(parcel.readInt()) { parcel.readParcelable<ProductProperty>(CardRegistry::class.java.classLoader)!! },
				CardLayout.CREATOR.createFromParcel(parcel),
				List(parcel.readInt()) { Benefits.CREATOR.createFromParcel(parcel) },
				parcel.readString()!!,
				parcel.readString()!!,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<CardRegistry?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * This is the static CREATOR field that Android requires on every Parcelable class.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<CardRegistry> = Creator()
	}
}
