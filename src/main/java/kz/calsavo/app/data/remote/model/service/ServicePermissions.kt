/*
 * Carries a set of on/off service flags that Gson parses and Android components pass around,
 * either as a Parcel or through Java serialization. The Parcel code is written by hand, so writing
 * and reading must follow the same field order.
 */
package kz.calsavo.app.data.remote.model.service

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable


data class ServicePermissions(
    val needBiometryAuth: Boolean,
    @SerializedName(value = "needWEBbiometryAuth")
    val needWebBiometryAuth: Boolean,
    val fileAccess: Boolean,
    val fileUpload: Boolean,
    val galleryAccess: Boolean,
    val galleryUpload: Boolean,
    val cameraPerm: Boolean,
    val needAuthorization: Boolean,
    val pdfSharing: Boolean,
    val exit: Boolean
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    /**
     * Each flag is written as an int, 1 for true and 0 for false. Adding, removing or reordering a
     * property here needs the same change in createFromParcel, or later values land on the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(if (needBiometryAuth) 1 else 0)
        writeInt(if (needWebBiometryAuth) 1 else 0)
        writeInt(if (fileAccess) 1 else 0)
        writeInt(if (fileUpload) 1 else 0)
        writeInt(if (galleryAccess) 1 else 0)
        writeInt(if (galleryUpload) 1 else 0)
        writeInt(if (cameraPerm) 1 else 0)
        writeInt(if (needAuthorization) 1 else 0)
        writeInt(if (pdfSharing) 1 else 0)
        writeInt(if (exit) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ServicePermissions> {
        /**
         * Reads the ints back in the order they were written, and any nonzero value becomes true.
         */
        override fun createFromParcel(parcel: Parcel): ServicePermissions = with(parcel) {
            ServicePermissions(
                needBiometryAuth = readInt() != 0,
                needWebBiometryAuth = readInt() != 0,
                fileAccess = readInt() != 0,
                fileUpload = readInt() != 0,
                galleryAccess = readInt() != 0,
                galleryUpload = readInt() != 0,
                cameraPerm = readInt() != 0,
                needAuthorization = readInt() != 0,
                pdfSharing = readInt() != 0,
                exit = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServicePermissions?> = arrayOfNulls(size)
    }
}
