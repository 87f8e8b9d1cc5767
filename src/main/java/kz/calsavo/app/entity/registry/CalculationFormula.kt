/*
 * Carries a calculation formula made of user data entries, named numeric constants and
 * expressions, mapped from JSON by the serialized names and passed between Android components as a
 * Parcel. writeToParcel writes each collection as a count followed by its items, and Creator reads
 * them back in the same order, so the two methods must be changed together.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class CalculationFormula(
	@SerializedName("userData")
	open var userData: List<UserData>,
	@SerializedName("constData")
	open var constData: Map<String, Double>,
	@SerializedName("expressions")
	open var expressions: List<Expression>
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeInt(userData.size)
			userData.forEach { writeParcelable(it, flags) }

			// Each constant goes out as a key string followed by its double value, after the entry
			// count.
			writeInt(constData.size)
			constData.forEach { (key, value) ->
				writeString(key)
				writeDouble(value)
			}

			writeInt(expressions.size)
			expressions.forEach { writeParcelable(it, flags) }
		}
	}

	class Creator : Parcelable.Creator<CalculationFormula> {
		override fun createFromParcel(parcel: Parcel): CalculationFormula {
			return CalculationFormula(
				List(parcel.readInt()) { parcel.readParcelable<UserData>(CalculationFormula::class.java.classLoader)!! },
				LinkedHashMap<String, Double>().apply {
					val size = parcel.readInt()

					repeat(size) { this[parcel.readString()!!] = parcel.readDouble() }
				},
				List(parcel.readInt()) { parcel.readParcelable<Expression>(CalculationFormula::class.java.classLoader)!! }
			)
		}

		override fun newArray(size: Int): Array<CalculationFormula?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * Exposes CREATOR as a static field, which the Android Parcelable mechanism looks up by
		 * that name.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<CalculationFormula> = Creator()
	}
}
