package kz.calsavo.app.ui.forte_ui_kit

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tap on a card's number swaps the full number for the masked one; a card without a number has none to mask. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomCardViewTest {

    @Test
    fun `a tap on the number of a card without one leaves it empty`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = CustomCardView(activity).apply {
            bankCardInit(BankCard(BankCard.BankCardType.BLUE, false, BankCard.BankCardStatusType.OK, BankCard.BankCardPaymentType.VISA,
                "Blue Visa Classic", null, "032", "06/24", null, null, null))
        }
        val number = card.findViewById<TextView>(kz.calsavo.app.R.id.card_number)
        number.performClick()
        assertEquals("", number.text.toString())
    }
}
