/*
 * A payable service entry, parcelable; only serviceCategoryId and bin may be null.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryServiceView(
    val id: String,
    val serviceCategoryId: String?,
    val name: String,
    val logo: String,
    val isNew: Boolean,
    val bin: String?
) : Parcelable
