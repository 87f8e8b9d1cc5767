/*
 * Parcelable holder of a payment's id, logo, title and value, so it can travel in a Bundle.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SaveTemplate(val paymentId: String,
                        val logo: String,
                        val title: String,
                        val value: String) : Parcelable
