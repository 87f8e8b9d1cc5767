/*
 * Holds the 3-D Secure fields of a prepared payment as a Parcelable value for passing between
 * components.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Prepared3dsData(
    val action3dsURL: String,
    val result3dsURL: String,
    val pareq: String,
    val md: String,
) : Parcelable
