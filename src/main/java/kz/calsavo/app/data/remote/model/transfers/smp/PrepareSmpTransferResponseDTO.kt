/*
 * Server result of preparing an SMP transfer: its id, detail lists for source, destination and
 * amount, the sum and currency, and whether OTP verification is required.
 */
package kz.calsavo.app.data.remote.model.transfers.smp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails

@Parcelize
data class PrepareSmpTransferResponseDTO(
    val smpTransferId: String,
    val sourceDetails: List<InputDetails>,
    val destinationDetails: List<InputDetails>,
    val amountDetails: List<InputDetails>,
    val amount: Double,
    val currency: String,
    val isOtpVerificationRequired: Boolean
) : Parcelable
