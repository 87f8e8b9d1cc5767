/*
 * Describes a user's profile as filled by Gson and moved between Android components as a Parcel.
 * writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so adding, removing or reordering a field means changing both methods
 * together. Nullable Booleans, the address list and termsAccepted each get a leading presence int,
 * while nullable strings rely on the null handling of writeString and readString.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A single shared Name built with default arguments, declared at the top level of this package.
 */
val NoName = Name()

/**
 * createFromParcel passes all twenty-four properties by position, so their order here must match
 * that call.
 */
data class UserProfile(
    var profileId: String,
    var phone: String,
    var name: Name,
    var iin: String,
    var email: String,
    var addresses: MutableList<Address>? = null,
    var smsNotificationEnabled: Boolean? = null,

    var secretQuestion: String,
    var secretAnswer: String,

    var emailNotificationEnabled: Boolean? = null,


    var roles: List<String> = emptyList(),

    @SerializedName("isBiometriaConfirmed")
    var isBiometricConfirmed: Boolean? = null,

    var athensClientId: String,
    val isChild: Boolean = false, // Ребенок
    var registrationCityId: String? = null,
    var registrationCityName: String? = null,
    var defaultMessenger: String? = null,

    var transactionsSecurityMethod: String?,

    var createdOn: String? = null,
    var registeredOn: String? = null,
    var updatedOn: String? = null,
    var status: String? = null,


    val segmentCode: String? = null,
    val termsAccepted: TermsAccepted? = null
) : Parcelable {

    override fun describeContents() = 0


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(profileId)
        out.writeString(phone)
        // The name is written inline with no presence int, so it must be non-null and is read back
        // unconditionally.
        name.writeToParcel(out, flags)
        out.writeString(iin)
        out.writeString(email)
        val addresses = addresses
        if (addresses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count tells the reader how many Address bodies follow; an empty list gives 1
            // then 0, unlike null, which gives 0 alone.
            out.writeInt(addresses.size)
            for (address in addresses) {
                address.writeToParcel(out, flags)
            }
        }
        val smsNotificationEnabled = smsNotificationEnabled
        if (smsNotificationEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (smsNotificationEnabled) 1 else 0)
        }
        out.writeString(secretQuestion)
        out.writeString(secretAnswer)
        val emailNotificationEnabled = emailNotificationEnabled
        if (emailNotificationEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (emailNotificationEnabled) 1 else 0)
        }
        // The roles list is non-null, so it is written with no presence int.
        out.writeStringList(roles)
        val isBiometricConfirmed = isBiometricConfirmed
        if (isBiometricConfirmed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isBiometricConfirmed) 1 else 0)
        }
        out.writeString(athensClientId)
        // isChild is a plain Boolean, so it takes a single int with no presence int.
        out.writeInt(if (isChild) 1 else 0)
        // These nullable strings need no presence int because writeString and readString already
        // encode null.
        out.writeString(registrationCityId)
        out.writeString(registrationCityName)
        out.writeString(defaultMessenger)
        out.writeString(transactionsSecurityMethod)

        out.writeString(createdOn)
        out.writeString(registeredOn)
        out.writeString(updatedOn)
        out.writeString(status)
        out.writeString(segmentCode)
        // Written last; the reader treats any non-zero int as present.
        val termsAccepted = termsAccepted
        if (termsAccepted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            termsAccepted.writeToParcel(out, flags)
        }
    }

    // Any mismatch with the write order shifts every later read and corrupts the profile or
    // throws.
    class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            val profileId = parcel.readString()!!
            val phone = parcel.readString()!!
            val name = Name.CREATOR.createFromParcel(parcel)
            val iin = parcel.readString()!!
            val email = parcel.readString()!!
            // Example: two addresses were written as 1, 2, then two bodies; this reads the 1,
            // sizes the list to 2 and reads both.
            val addresses: MutableList<Address>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Address>(size)
                repeat(size) {
                    list.add(Address.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The second readInt runs only when the presence int is non-zero, consuming the value
            // written after it.
            val smsNotificationEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val secretQuestion = parcel.readString()!!
            val secretAnswer = parcel.readString()!!
            val emailNotificationEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The !! cannot fail on data from writeToParcel, because roles is never null there.
            val roles: List<String> = parcel.createStringArrayList()!!
            val isBiometricConfirmed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val athensClientId = parcel.readString()!!
            val isChild = parcel.readInt() != 0
            val registrationCityId = parcel.readString()
            val registrationCityName = parcel.readString()
            val defaultMessenger = parcel.readString()
            val transactionsSecurityMethod = parcel.readString()
            val createdOn = parcel.readString()
            val registeredOn = parcel.readString()
            val updatedOn = parcel.readString()
            val status = parcel.readString()
            val segmentCode = parcel.readString()
            val termsAccepted =
                if (parcel.readInt() != 0) TermsAccepted.CREATOR.createFromParcel(parcel) else null
            // Arguments are positional and must follow the primary constructor's property order.
            return UserProfile(
                profileId, phone, name, iin, email, addresses, smsNotificationEnabled, secretQuestion,
                secretAnswer, emailNotificationEnabled, roles, isBiometricConfirmed, athensClientId, isChild,
                registrationCityId, registrationCityName, defaultMessenger, transactionsSecurityMethod,
                createdOn, registeredOn, updatedOn, status, segmentCode, termsAccepted
            )
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }

}
