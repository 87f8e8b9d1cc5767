/*
 * Holds one invoice with its service, input values and expiry, as a Parcelable so it can be passed
 * between Android components.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isSeen is the only var, so it can change after creation while every other field stays fixed.
 */
@Parcelize
data class PaymentInvoiceWithDetailsDTO(
    val id: String,
    val name: String,
    val service: InvoiceServiceDTO,
    val comment: String,
    val amount: Double,
    val currency: String,
    val inputs: List<PaymentInputValueDTO>,
    val expireDate: String?,
    val createdAt: String,
    val templateId: String?,
    val isSubscribedToInvoices: Boolean?,
    var isSeen: Boolean
) : Parcelable
