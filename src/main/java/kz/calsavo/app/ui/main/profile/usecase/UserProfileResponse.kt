/*
 * Bundles a user profile, an identifier and an optional product-open capability into one
 * Parcelable. Each nested object is written into the same parcel in sequence, so the creator must
 * read them back in that order.
 */
package kz.calsavo.app.ui.main.profile.usecase

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import kz.calsavo.app.entity.Identifier
import kz.calsavo.app.entity.UserProfile

data class UserProfileResponse(
    val userProfile: UserProfile,
    val identifier: Identifier,
    val productOpenCapability: ProductOpenCapability?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userProfile.writeToParcel(parcel, flags)
        identifier.writeToParcel(parcel, flags)
        // A 0 or 1 flag comes before the optional capability so the reader knows whether its
        // fields follow. For example, a null capability writes just 0 and nothing after it.
        if (productOpenCapability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productOpenCapability.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfileResponse> {
        override fun createFromParcel(parcel: Parcel): UserProfileResponse {
            // The reads mirror the write order exactly: profile, then identifier, then the flag
            // and the optional capability.
            return UserProfileResponse(
                UserProfile.CREATOR.createFromParcel(parcel),
                Identifier.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ProductOpenCapability>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<UserProfileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
