/*
 * Lets four optional calculation amounts for an invoice travel through an Android Parcel. Each
 * value is written as an int presence flag, followed by the double only when the value is present.
 * The Creator reads the same flag-then-value pairs in the same field order, so writeToParcel and
 * createFromParcel must always be changed together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class InvoiceParamsCalc(
        val calculationValue: Double? = null,
        val minCalculationValue: Double? = null,
        val maxCalculationValue: Double? = null,
        val middleCalculationValue: Double? = null
): Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the argument order in createFromParcel. For example,
     * calculationValue=5.0 with the other three null writes 1, 5.0, 0, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (calculationValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.calculationValue)
        }

        if (minCalculationValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.minCalculationValue)
        }

        if (maxCalculationValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.maxCalculationValue)
        }

        if (middleCalculationValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.middleCalculationValue)
        }
    }

    class Creator: Parcelable.Creator<InvoiceParamsCalc> {

        override fun createFromParcel(source: Parcel): InvoiceParamsCalc {
            // Each argument reads a flag and, only when the flag is nonzero, a double. Kotlin
            // evaluates arguments left to right, so the reads line up with the write order.
            return InvoiceParamsCalc(
                    if(source.readInt() == 0) null else source.readDouble(),
                    if(source.readInt() == 0) null else source.readDouble(),
                    if(source.readInt() == 0) null else source.readDouble(),
                    if(source.readInt() == 0) null else source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<InvoiceParamsCalc?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceParamsCalc> = Creator()
    }
}
