/*
 * Checks that Gson reads a KOSTANAI_SU bill's JSON into KostanaiSuAdditionalInfo and that the
 * address comes out as the exact text sent.
 */
package kz.calsavo.app.entity.payment

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class KostanaiSuAdditionalInfoTest {

    @Test
    fun `a water bill's street address is read as the text the bank sends`() {
        // The JSON carries its type fields and the meter readings, though only address is
        // asserted.
        val info = Gson().fromJson(
            """{"additionalInfoType":"KOSTANAI_SU","jsonClass":"KOSTANAI_SU","id":"1","accountId":"100234","fullName":"Бекова Аида",
               "address":"ул. Баймагамбетова, 12","mainPayment":1500.0,"debt":0.0,"coldWater":12.0,"hotWater":4.0,"totalCounter":16.0,
               "watering":0.0,"firstColdCounter":120.0,"secondColdCounter":132.0,"totalColdCounter":12.0}""",
            KostanaiSuAdditionalInfo::class.java
        )
        // Cyrillic letters, a comma and digits must pass through unchanged.
        assertEquals("ул. Баймагамбетова, 12", info.address)
    }
}
