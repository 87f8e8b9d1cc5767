/*
 * Checks two lists that the home screen derives from a card: the main row of navigation buttons
 * from getMainNavigationButtonItems, and the quick settings from getActionsForAccount. Cards are
 * built from bit flags in the companion, and whether the user is a child comes from the
 * process-wide ProfileStorage, which is pointed at the application's preferences before each test.
 * Both functions are compared by the order of their actions. The quick-settings test also checks
 * which items are marked disabled.
 */
package kz.calsavo.app.ui.main.home

import android.app.Application
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardIssueState
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.ui.main.home.MainNavigationButtonAction.CASH
import kz.calsavo.app.ui.main.home.MainNavigationButtonAction.PAYMENT
import kz.calsavo.app.ui.main.home.MainNavigationButtonAction.REQUEST_MONEY
import kz.calsavo.app.ui.main.home.MainNavigationButtonAction.TOPUP
import kz.calsavo.app.ui.main.home.MainNavigationButtonAction.TRANSFER
import kz.calsavo.app.ui.main.home.model.QuickAction
import kz.calsavo.app.ui.main.home.model.getActionsForAccount
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The buttons the home screen offers under a card: the main row (top up, transfer, payment, cash,
 * request money) and the card's quick settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeActionsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun profile() {
        ProfileStorage.storage = PrefsStorage(context)
    }

    /**
     * Only each button's action is compared, in the order the function returns them.
     */
    private fun mainButtons(card: CardEntity) = getMainNavigationButtonItems(card).map { it.action }

    @Test
    fun `a child sees request money instead of top up on its own card, a parent only top up and payment`() {
        // FORTE or CHILD_CARD is 0x1 or 0x100, giving flags 0x101.
        val childCard = CardEntity(flags = FORTE or CHILD_CARD, cardState = CardState.OPEN)

        // A child viewing its own card gets REQUEST_MONEY in the first slot, where a debit card
        // shows TOPUP.
        ProfileStorage.isChild(true)
        assertEquals(listOf(REQUEST_MONEY, TRANSFER, PAYMENT, CASH), mainButtons(childCard))

        // The same child card seen by a non-child profile offers only TOPUP and PAYMENT. An
        // ordinary debit card, 0x1 or 0x2 = 0x3, gets the four standard buttons.
        ProfileStorage.isChild(false)
        assertEquals(listOf(TOPUP, PAYMENT), mainButtons(childCard))
        assertEquals(
            listOf(TOPUP, TRANSFER, PAYMENT, CASH),
            mainButtons(CardEntity(flags = FORTE or DEBIT_CARD, cardState = CardState.OPEN))
        )
    }

    @Test
    fun `PIN change is dropped for a card without plastic and disabled for a temporarily blocked one`() {
        val withoutPlastic = CardEntity(
            flags = FORTE or CREDIT_CARD,
            cardState = CardState.OPEN,
            cardIssueState = CardIssueState.WITHOUT_PLASTIC,
        )
        // Without plastic, CHANGE_PIN_CODE is left out entirely, and the other three keep their
        // order.
        assertEquals(
            listOf(QuickAction.REQUISITES, QuickAction.DOWNLOAD_STATEMENT, QuickAction.LIMITS),
            getActionsForAccount(withoutPlastic, context).map { it.action }
        )

        val blocked = CardEntity(flags = FORTE or CREDIT_CARD, cardState = CardState.BLOCKED)
        // A blocked open credit card keeps all four actions in the same order.
        val items = getActionsForAccount(blocked, context)
        assertEquals(
            listOf(QuickAction.REQUISITES, QuickAction.DOWNLOAD_STATEMENT, QuickAction.CHANGE_PIN_CODE, QuickAction.LIMITS),
            items.map { it.action }
        )
        // Of those, only CHANGE_PIN_CODE is marked disabled.
        assertEquals(listOf(QuickAction.CHANGE_PIN_CODE), items.filter { it.disabled }.map { it.action })
    }

    private companion object {
        // The card kinds as CardEntity.flags carries them (entity/CardKt.kt).
        const val FORTE = 0x1
        const val DEBIT_CARD = 0x2
        const val CREDIT_CARD = 0x4
        const val CHILD_CARD = 0x100
    }
}
