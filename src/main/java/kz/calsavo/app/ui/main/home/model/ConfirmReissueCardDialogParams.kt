/*
 * Carries one card entity as parcelable dialog arguments. The card is written as a nested
 * parcelable and read back with this class's class loader.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import kz.calsavo.app.entity.CardEntity

data class ConfirmReissueCardDialogParams(
    val card: CardEntity,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(card, flags)
    }

    companion object CREATOR : Creator<ConfirmReissueCardDialogParams> {
        override fun createFromParcel(source: Parcel): ConfirmReissueCardDialogParams {
            return ConfirmReissueCardDialogParams(
                card = source.readParcelable<CardEntity>(
                    ConfirmReissueCardDialogParams::class.java.classLoader,
                )!!,
            )
        }

        override fun newArray(size: Int): Array<ConfirmReissueCardDialogParams?> =
            arrayOfNulls(size)
    }
}
