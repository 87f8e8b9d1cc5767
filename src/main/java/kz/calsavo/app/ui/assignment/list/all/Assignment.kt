/*
 * Wraps a list of orders in a value that Parcelize makes Parcelable, so the list can be passed as
 * one Parcelable object.
 */
package kz.calsavo.app.ui.assignment.list.all

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Assignment(val orders: List<Order>) : Parcelable
