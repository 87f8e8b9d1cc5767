/*
 * Checks that PrepareTransferResult survives a Parcel round trip, with and without 3-DS data, by
 * comparing with data-class equality.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import android.app.Application
import android.os.Parcel
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.Prepared3dsData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrepareTransferResultTest {

    /**
     * Writes into a fresh Parcel, rewinds and reads back through createFromParcel; finally
     * recycles the parcel even if reading throws.
     */
    private fun roundTrip(result: PrepareTransferResult): PrepareTransferResult {
        val parcel = Parcel.obtain()
        try {
            result.writeToParcel(parcel, 0)
            // Writing leaves the position at the end; without the rewind the read would start past
            // the data.
            parcel.setDataPosition(0)
            return PrepareTransferResult.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * No 3-DS data is given, so that field keeps its default.
     */
    private val prepared = PrepareTransferResult(
        transferId = "tr-1",
        sourceDetails = listOf(InputDetails(name = "source", title = "From", value = "KZ01")),
        destinationDetails = listOf(InputDetails(name = "destination", title = "To", value = "4400 **** 0001")),
        amount = "5000",
        currency = "KZT",
        commission = "0",
        total = "5000",
        isOtpVerificationRequired = false,
        is3DSVerificationRequired = true
    )

    @Test
    fun `a prepared transfer reaches the confirmation screen with its 3-DS form intact`() {
        // copy changes only the 3-DS data, so both tests share every other field.
        val with3ds = prepared.copy(
            preparedTransfer3DSData = Prepared3dsData(
                action3dsURL = "https://acs.bank.example/form",
                result3dsURL = "https://api.bank.example/3ds/result",
                pareq = "PAREQ",
                md = "MD-1"
            )
        )

        // Equality covers all constructor fields, the nested Prepared3dsData included.
        assertEquals(with3ds, roundTrip(with3ds))
    }

    @Test
    fun `a prepared transfer without 3-DS data comes back without it`() {
        // Data that was absent must come back absent.
        assertEquals(prepared, roundTrip(prepared))
    }
}
