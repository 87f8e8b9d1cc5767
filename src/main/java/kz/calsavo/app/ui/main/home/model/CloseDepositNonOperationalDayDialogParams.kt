/*
 * Carries one order id string as parcelable dialog arguments. writeToParcel and createFromParcel
 * handle that single string, and reading a null string throws rather than yielding an empty id.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class CloseDepositNonOperationalDayDialogParams(
    val orderId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    companion object CREATOR : Creator<CloseDepositNonOperationalDayDialogParams> {
        override fun createFromParcel(source: Parcel): CloseDepositNonOperationalDayDialogParams =
            CloseDepositNonOperationalDayDialogParams(source.readString()!!)

        override fun newArray(size: Int): Array<CloseDepositNonOperationalDayDialogParams?> =
            arrayOfNulls(size)
    }
}
