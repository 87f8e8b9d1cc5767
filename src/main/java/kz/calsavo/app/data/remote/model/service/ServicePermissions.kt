package kz.calsavo.app.data.remote.model.service

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable and Serializable. Only needWebBiometryAuth has a fixed JSON key, so renaming any
 * other field changes the key Gson reads.
 */
@Parcelize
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
) : Parcelable, Serializable
