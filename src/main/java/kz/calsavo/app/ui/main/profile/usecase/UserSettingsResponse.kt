/*
 * Carries a profile id, a default account and an optional transaction security method. These are
 * written to a Parcel as a string, the nested account, then a nullable string.
 */
package kz.calsavo.app.ui.main.profile.usecase

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.DefaultAccount

data class UserSettingsResponse(
    val profileId: String,
    val defaultAccount: DefaultAccount,
    val transactionsSecurityMethod: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileId)
        defaultAccount.writeToParcel(parcel, flags)
        // writeString accepts null, so the optional method needs no separate presence flag, unlike
        // the capability in UserProfileResponse.
        parcel.writeString(transactionsSecurityMethod)
    }

    companion object CREATOR : Parcelable.Creator<UserSettingsResponse> {
        override fun createFromParcel(parcel: Parcel): UserSettingsResponse {
            // Only the profile id is asserted non-null on read; the trailing method string may
            // come back as null.
            return UserSettingsResponse(
                parcel.readString()!!,
                DefaultAccount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UserSettingsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
