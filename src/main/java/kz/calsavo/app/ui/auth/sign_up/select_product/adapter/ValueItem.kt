/*
 * Parcelable description and value pair shown as one confirmation row.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product.adapter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueItem(var description: String, val value: String) : Parcelable
