/*
 * Checks two things about ServiceDTO.toService. First, how it turns the bank's service fields into
 * the pay screen's fields: which one carries the device program's code, and which show their name.
 * Second, how PhoneNumberParser turns typed text into digits, with and without a pattern. Each
 * test builds its DTOs through the two private builders below, so only the arguments each case
 * names vary.
 */
package kz.calsavo.app.ui.main.payments

import java.util.Date
import kz.calsavo.app.entity.ServiceCategoryDetailsDTO
import kz.calsavo.app.entity.ServiceDTO
import kz.calsavo.app.entity.ServiceDeviceProgramDTO
import kz.calsavo.app.entity.ServiceFieldDTO
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PhoneNumberParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the pay screen gets from the bank's service: which field looks the operator up, which names show, how a number is read. */
class ServiceMappingTest {

    /**
     * Every field gets the id "F-" plus its sid, the same phone-shaped pattern and is required;
     * name is passed in two positions.
     */
    private fun field(sid: String, name: String, type: ServiceFieldType = ServiceFieldType.TEXT) =
        ServiceFieldDTO(Date(0), "", name, emptyList(), type, "F-$sid", true, "+7 (###) ### ## ##", name, null, sid, "")

    /**
     * The service's fields keep the order they are passed in, which is the order the showName
     * check below depends on.
     */
    private fun service(program: ServiceDeviceProgramDTO?, vararg fields: ServiceFieldDTO) = ServiceDTO(
        amountable = false, amountEditable = true, canBeScheduled = false, createdAt = Date(0), deviceProgram = program,
        hidden = false, id = "101", isExpress = false, isNeedCheckBeforePrepare = false, logo = "logo.png", name = "Kcell",
        serviceCategory = ServiceCategoryDetailsDTO("1", "cat-1", "Мобильная связь", "cat.png"), serviceFields = fields.toList(),
        nestedServices = emptyList(), sid = "sid-101", useBonus = false,
    )

    @Test
    fun `only the field the device program names looks the operator up, and a name repeated from the field before is hidden`() {
        // The program's map names "phoneNumber" under "phoneNumberSid", so only the field with
        // that sid is tied to the program.
        val mnp = ServiceDeviceProgramDTO("MNP_MOBILE", mapOf("phoneNumberSid" to "phoneNumber"))
        val fields = service(mnp, field("phoneNumber", "Номер", ServiceFieldType.PHONE), field("note", "Номер"), field("period", "Период"))
            .toService().serviceFields
        // Only the first field, whose sid is "phoneNumber", gets "MNP_MOBILE"; "note" and "period"
        // get null.
        assertEquals(listOf("MNP_MOBILE", null, null), fields.map { it.programCode })
        // The second field is named "Номер" like the one before it, so its name is hidden;
        // "Период" differs from its neighbour and shows.
        assertEquals(listOf(true, false, true), fields.map { it.showName })
        // Without a device program, even a field with sid "phoneNumber" gets no program code.
        assertEquals(listOf(null), service(null, field("phoneNumber", "Номер")).toService().serviceFields.map { it.programCode })
    }

    @Test
    fun `a local number drops its country digit, a foreign mask keeps every digit, a parsed number stays`() {
        // The text holds 11 digits, 77051234567, and without a pattern the leading country 7 is
        // dropped, leaving 10.
        assertEquals("7051234567", PhoneNumberParser.parse("+7 (705) 123 45 67"))
        assertEquals("7051234567", PhoneNumberParser.parse("+7 (705) 123 45 67", null))
        // When a pattern is passed, all 11 digits come back, including the country 7.
        assertEquals("77051234567", PhoneNumberParser.parse("+7 (705) 123-45-67", "+7 (###) ###-##-##"))
        // Ten bare digits already have no country digit and come back unchanged.
        assertEquals("7051234567", PhoneNumberParser.parse("7051234567"))
    }
}
