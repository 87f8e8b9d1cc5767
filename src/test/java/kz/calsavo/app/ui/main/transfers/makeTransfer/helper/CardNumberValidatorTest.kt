/*
 * Tests CardNumberValidator with the Robolectric application as its context. Errors are counted
 * through ShadowToast, which records each Toast shown.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardNumberValidatorTest {

    /**
     * JUnit makes a new test instance per test method, so whatever input the validator remembers
     * does not carry from one test to the next.
     */
    private val validator = CardNumberValidator(RuntimeEnvironment.getApplication())

    @Test
    fun `only Visa and Mastercard numbers pass, and an empty field is not an error`() {
        // Numbers starting with 4 and 5 pass.
        assertTrue(validator.containsCorrectCardNumber("4400 4300 0000 0101"))
        assertTrue(validator.containsCorrectCardNumber("5169 4900 0000 0004"))
        // An empty field counts as correct, so no error shows before typing.
        assertTrue(validator.containsCorrectCardNumber(""))
        // A number starting with 9 fails.
        assertFalse(validator.containsCorrectCardNumber("9860 0000 0000 0000"))
    }

    @Test
    fun `a wrong first digit is told once while typing, never while deleting or after a right one`() {
        // Typing a correct first digit, growing it, then deleting back to empty shows no toast.
        validator.showErrorForIncorrectStart("4")
        validator.showErrorForIncorrectStart("44")
        validator.showErrorForIncorrectStart("4")
        validator.showErrorForIncorrectStart("")
        assertEquals(0, ShadowToast.shownToastCount())
        // A wrong first digit shows exactly one toast.
        validator.showErrorForIncorrectStart("9")
        assertEquals(1, ShadowToast.shownToastCount())
        // Deleting the wrong digit adds no further toast.
        validator.showErrorForIncorrectStart("")
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
