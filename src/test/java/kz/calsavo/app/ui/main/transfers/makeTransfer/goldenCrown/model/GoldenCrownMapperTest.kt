/*
 * Checks that GoldenCrownMapper.toModel carries a past Golden Crown transfer's country, city and
 * recipient into GoldenCrownPreparedInput and sets its resident flag from the KBE.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model

import kz.calsavo.app.data.remote.model.transfers.details.PreparedInputToRepeat
import kz.calsavo.app.domain.transfers.history.TransferType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class GoldenCrownMapperTest {

    /**
     * Every field is fixed except the recipient's KBE.
     */
    private fun pastTransfer(kbe: Int) = PreparedInputToRepeat.GoldenCrownTransfer(
        transferType = TransferType.GOLDEN_CROWN_TRANSFER,
        countryCode = "UZ",
        countryName = "Uzbekistan",
        cityId = 12,
        cityName = "Tashkent",
        recipientLastName = "Karimov",
        recipientFirstName = "Aziz",
        recipientMiddleName = null,
        recipientPhone = "+998900000001",
        recipientKbe = kbe
    )

    @Test
    fun `a repeated Golden Crown transfer keeps its recipient and is non-resident only for KBE 29`() {
        // toModel is declared inside GoldenCrownMapper, so with brings it into scope.
        val repeated = with(GoldenCrownMapper) { pastTransfer(kbe = 19).toModel() }

        // The last constructor argument is the resident flag, true for KBE 19.
        assertEquals(
            GoldenCrownPreparedInput("UZ", "Uzbekistan", 12, "Tashkent", "Karimov", "Aziz", null, "+998900000001", true),
            repeated
        )
        // KBE 29 gives a non-resident.
        assertFalse(with(GoldenCrownMapper) { pastTransfer(kbe = 29).toModel() }.isResident)
    }
}
