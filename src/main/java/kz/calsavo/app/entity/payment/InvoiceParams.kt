/*
 * Lets an invoice service line travel in a Parcel: writeToParcel writes each field in turn, and
 * CREATOR.createFromParcel reads them back in the same order. Nullable doubles go through
 * writeValue, and nested Parcelables go through a 0/1 presence flag followed by their own fields.
 * Booleans are stored as ints and the date as a Serializable. Any added field must be written and
 * read at the same position in both methods.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * One service line of a utility invoice: its fixed sum, debt and penalty, meter readings, tariff
 * and recalculation. The var fields hold what the user chooses and what recalcAmount works out:
 * whether the line is paid (show), the debt and recalculation to include, the consumption and the
 * sum to pay.
 */
data class InvoiceParams(
    val serviceId: Int,
    val serviceName: String,
    val fixSum: Double,
    var paySum: Double = 0.0,
    val debtSum: Double? = null,
    val penaltySum: Double? = null,
    val measure: String? = null,
    val tariff: TariffInfo? = null,
    val checkCount: InvoiceParamsCheckCount? = null,
    val calc: InvoiceParamsCalc? = null,
    val recalculationInfo: RecalculationInfo? = null,
    val counterNumber: String? = null,
    val counterVerificationDate: Date? = null,
    val isComplexCalculation: Boolean = false,
    var show: Boolean = true,
    var totalDebtSum: Double = 0.0,
    var payCount: Double = 0.0,
    var typedValue: Double = 0.0,
    var includeDebt: Boolean = false,
    var recalculationAvailable: Boolean = false,
    var includeRecalculation: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(serviceId)
        writeString(serviceName)
        writeDouble(fixSum)
        writeDouble(paySum)
        // writeValue records a type tag with the value, so a null debtSum or penaltySum reads back
        // as null through readValue.
        writeValue(debtSum)
        writeValue(penaltySum)
        writeString(measure)
        // Each nested object is preceded by a flag. 0 means null and nothing else is written; 1
        // means the object's own fields follow inline, read back through that type's CREATOR.
        writeParcelableOrNull(tariff, flags)
        writeParcelableOrNull(checkCount, flags)
        writeParcelableOrNull(calc, flags)
        writeParcelableOrNull(recalculationInfo, flags)
        writeString(counterNumber)
        // Date is Serializable, so a null date round-trips as null.
        writeSerializable(counterVerificationDate)
        // createFromParcel treats any non-zero int as true.
        writeInt(if (isComplexCalculation) 1 else 0)
        writeInt(if (show) 1 else 0)
        writeDouble(totalDebtSum)
        writeDouble(payCount)
        writeDouble(typedValue)
        writeInt(if (includeDebt) 1 else 0)
        writeInt(if (recalculationAvailable) 1 else 0)
        writeInt(if (includeRecalculation) 1 else 0)
    }

    /**
     * Writes no class name, only the flag and the fields, so the reader must know the concrete
     * type at each position.
     */
    private fun Parcel.writeParcelableOrNull(value: Parcelable?, flags: Int) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            value.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InvoiceParams> {
        /**
         * Reads in writeToParcel's order. The readInt() before each nested object is its presence
         * flag, and 0 yields null without reading further data for it.
         */
        override fun createFromParcel(parcel: Parcel): InvoiceParams = with(parcel) {
            val loader = InvoiceParams::class.java.classLoader
            InvoiceParams(
                serviceId = readInt(),
                serviceName = readString()!!,
                fixSum = readDouble(),
                paySum = readDouble(),
                debtSum = readValue(loader) as Double?,
                penaltySum = readValue(loader) as Double?,
                measure = readString(),
                tariff = if (readInt() == 0) null else TariffInfo.CREATOR.createFromParcel(this),
                checkCount = if (readInt() == 0) null else InvoiceParamsCheckCount.CREATOR.createFromParcel(this),
                calc = if (readInt() == 0) null else InvoiceParamsCalc.CREATOR.createFromParcel(this),
                recalculationInfo = if (readInt() == 0) null else RecalculationInfo.CREATOR.createFromParcel(this),
                counterNumber = readString(),
                counterVerificationDate = readSerializable() as Date?,
                isComplexCalculation = readInt() != 0,
                show = readInt() != 0,
                totalDebtSum = readDouble(),
                payCount = readDouble(),
                typedValue = readDouble(),
                includeDebt = readInt() != 0,
                recalculationAvailable = readInt() != 0,
                includeRecalculation = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InvoiceParams?> = arrayOfNulls(size)
    }
}
