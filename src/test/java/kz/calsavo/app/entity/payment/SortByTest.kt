/*
 * Checks that SortBy.fromValue maps the bank's strings to constants, including the "~"-joined
 * pair.
 */
package kz.calsavo.app.entity.payment

import org.junit.Assert.assertEquals
import org.junit.Test

class SortByTest {

    @Test
    fun `a sort field is found by the value the bank uses for it`() {
        assertEquals(SortBy.CREATED_AT, SortBy.fromValue("createdAt"))
        assertEquals(SortBy.POSITION_AND_CREATED_AT, SortBy.fromValue("position~createdAt"))
    }
}
