/*
 * Parcelable data class, so it can be written to a Parcel; equality compares all nine fields, and
 * link and webViewPermissions may be null.
 */
package kz.calsavo.app.ui.main.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.data.remote.model.service.ServicePermissions

@Parcelize
data class ServiceItem(
    val id: String,
    val image: String,
    val title: String,
    val bottomImage: String,
    val isInEditMode: Boolean,
    val link: String?,
    val navigation: Boolean,
    val navigationType: String,
    val webViewPermissions: ServicePermissions?
) : Parcelable
