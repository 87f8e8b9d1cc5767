package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable and default to null, so an empty instance can be built and parcelled.
 */
@Parcelize
data class DefaultAccount(
    var entityType: String? = null,
    var id: String? = null
) : Parcelable
