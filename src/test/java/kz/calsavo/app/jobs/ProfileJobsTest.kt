package kz.calsavo.app.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import kz.calsavo.app.R
import kz.calsavo.app.core.push.ForteFirebaseMessagingService
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.host.JobTest
import kz.calsavo.app.ui.main.extraMenu.ExtraMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs of the extra menu, profile, exchange, notifications and lounge, each from the app's start. */
class ProfileJobsTest : JobTest() {

    private fun menu(row: String) = steps("""
        tap toolbar_left_btn
        scroll extraMenuRecycler "$row"
        tap "$row"
        wait
    """)

    private fun profile(vararg more: String) = steps("""
        tap toolbar_left_btn
        tap userNameText
        wait
    """ + more.joinToString("\n"))

    /** Opens the exchange from the rates screen and accepts its agreement with the SMS code; the market shows. */
    private fun exchange(onboarding: Boolean = false) {
        menu("Currency rates")
        steps("tap rateButton")
        steps(if (onboarding) "tap \"Yes\"\nwait\nscreen\ntap skipButton\nwait\nscreen" else "tap \"No\"")
        steps("""
            tap accept
            sms
            wait "My bids"
        """)
    }

    @Test
    fun `J08 log out or forget this device`() {
        login()
        menu("Quit")
        steps("""
            tap "Quit"
            wait
        """)
        assertTrue(runCatching { host.activity }.isFailure)
    }

    @Test
    fun `J09 turn fingerprint login on or off`() {
        login()
        profile("scroll down", "scroll down", "tap touchIdSwitch", "tap \"Yes\"", "wait")
        assertTrue(host.activity.findViewById<CompoundButton>(R.id.touchIdSwitch).isChecked)
    }

    @Test
    fun `J87 exchange onboarding and agreement`() {
        login()
        exchange(onboarding = true)
        see("472.50")
        // the reference's conditions row shows the agreement the bank serves
        steps("""
            tap "FAQ"
            tap workingConditions
        """)
        see("Соглашение об обмене валюты")
    }

    @Test
    fun `J88 see the exchange market and the rate chart`() {
        login()
        exchange()
        steps("""
            tap "Chart"
            wait
        """)
        see("472.50")
        // the chosen instrument's last rate at the bank
        steps("""
            tap "EUR/KZT"
            wait
        """)
        see("512.00")
    }

    @Test
    fun `J89 see the current bids and cancel my own`() {
        login()
        exchange()
        steps("""
            tap addButton
            type amountInput 100
            type rateInput 470
            tap submitButton
            tap confirm
            tap "Go back to bids"
        """)
        see("470.00 ₸")
        // the order book offers the chart, and Delete only once a bid is marked
        check("action_filter" !in host.screen() && "action_delete" !in host.screen()) { "the order book shows Filter or Delete" }
        // a long press marks my bid in the book (the host has no long-press step)
        val book = host.activity.findViewById<RecyclerView>(R.id.bidsRecyclerView)
        book.children.first { it.findViewById<TextView>(R.id.rateValue).text.startsWith("470.00") }.performLongClick()
        steps("""
            tap action_delete
            tap positiveButton
            wait
        """)
        assertEquals("Your bid successfully canceled", ShadowToast.getTextOfLatestToast())
        // the book's chart, reached after a bid, charts the book's pair
        steps("""
            tap action_chart
            wait
        """)
        see("472.50")
    }

    @Test
    fun `J90 place a buy or sell bid`() {
        login()
        exchange()
        // a sale at or under the bank's buying rate is executed at once
        steps("""
            tap addButton
            tap "Sell"
            type amountInput 100
            type rateInput 465
            tap submitButton
            tap confirm
            tap "Go back to bids"
            back
        """)
        // the bank's deal heads the exchange home
        see("My last deal")
        see("465.00")
    }

    @Test
    fun `J90 turn a buy bid into a sell bid`() {
        login()
        exchange()
        steps("""
            tap addButton
            type amountInput 100
            type rateInput 470
            tap "Sell"
        """)
        // a sale writes off the dollars themselves, not their price in tenge
        assertEquals(Balance(100.0, "USD").toString(), host.activity.findViewById<TextView>(R.id.totalWriteOff).text.toString())
    }

    @Test
    fun `J91 follow my bids`() {
        login()
        exchange()
        steps("""
            tap addButton
            type amountInput 100
            type rateInput 475
            tap submitButton
            tap confirm
            tap "Go back to bids"
            back
            tap "My bids"
            tap "Executed"
        """)
        // today's executed bid, as the bank lists it
        see("475")
        // My bids offers the filter, and Delete only once a bid is marked; back leaves it
        check("action_chart" !in host.screen() && "action_delete" !in host.screen()) { "My bids shows Chart or Delete" }
        steps("back")
        see("FAQ")
    }

    @Test
    fun `J92 choose the accounts used for exchange`() {
        login()
        exchange()
        steps("""
            tap "Settings"
            tap "KZ01CARD0000000000001"
            tap "Текущий счёт"
            wait
            tap saveButton
            wait "FAQ"
            tap "Settings"
        """)
        // the bank now trades tenge from the current account, dollars still from the card
        see("KZ01CURR0000000000001")
        see("KZ01CARD0000000000003")
    }

    @Test
    fun `J93 see the bank currency rates`() {
        login()
        menu("Currency rates")
        see("Rate for 1 USD")
        see("468.5 ₸")
    }

    @Test
    fun `J93 the menu made again lets go of its old list and still opens the rates`() {
        login()
        steps("""
            tap toolbar_left_btn
            wait extraMenuRecycler
        """)
        val fragments = (host.activity as FragmentActivity).supportFragmentManager
        val extraMenu = fragments.fragments.first { it is ExtraMenuFragment }
        val adapter = extraMenu.requireView().findViewById<RecyclerView>(R.id.extraMenuRecycler).adapter!!
        // the menu's view is destroyed while the menu stays, then made again
        fragments.beginTransaction().detach(extraMenu).commitNow()
        steps("wait")
        assertFalse("the destroyed list is still registered on the menu's adapter", adapter.hasObservers())
        fragments.beginTransaction().attach(extraMenu).commitNow()
        steps("""
            wait extraMenuRecycler
            scroll extraMenuRecycler "Currency rates"
            tap "Currency rates"
            wait
        """)
        see("Rate for 1 USD")
    }

    @Test
    fun `J97 receive push notifications`() {
        login()
        // Firebase hands a bank message to the app's messaging service as the system would
        val push = Bundle().apply {
            putString("notificationId", "N-97")
            putString("categoryId", "cardNotification")
            putString("topic", "anthill")
            putString("body", "Зачислено 5 000 ₸")
            putString("deepLink", "forteapp://notification?categoryId=cardNotification")
        }
        Robolectric.buildService(ForteFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        steps("wait")
        val shown = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("Зачислено 5 000 ₸"), shown.map { it.extras.getCharSequence("android.text").toString() })
    }

    @Test
    fun `J97 receive a push notification that carries no link`() {
        login()
        val push = Bundle().apply {
            putString("notificationId", "N-97")
            putString("categoryId", "cardNotification")
            putString("topic", "anthill")
            putString("body", "Зачислено 5 000 ₸")
        }
        Robolectric.buildService(ForteFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        steps("wait")
        val shown = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("Зачислено 5 000 ₸"), shown.map { it.extras.getCharSequence("android.text").toString() })
    }

    @Test
    fun `J97 receive a push notification of a category the app doesn't know`() {
        login()
        val push = Bundle().apply {
            putString("notificationId", "N-97")
            putString("categoryId", "bonusNotification")
            putString("topic", "anthill")
            putString("body", "Начислено 500 бонусов")
        }
        Robolectric.buildService(ForteFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        steps("wait")
        val shown = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("Начислено 500 бонусов"), shown.map { it.extras.getCharSequence("android.text").toString() })
    }

    @Test
    fun `J98 read the notification inbox`() {
        login()
        menu("Notifications")
        steps("""tap "Операции"""")
        see("Зачислено 350 000 ₸: зарплата")
    }

    @Test
    fun `J99 see my profile and settings`() {
        login()
        profile()
        see("Айгерим Сапарова")
        see("+7 (701) 123 45 67")
        see("Алматы, пр. Абая, 10, кв. 5")
    }

    @Test
    fun `J100 change my password`() {
        login()
        profile("scroll down", "tap change_password_layout")
        steps("""
            type editTextCurrentPassword 1234
            tap next
        """)
        assertEquals("Enter current password", ShadowToast.getTextOfLatestToast())
        steps("""
            type editTextCurrentPassword 56
            type editTextNewPassword 654321
            type editTextConfirmPassword 654321
            pause 1.5
            tap next
            sms
        """)
        see("Changes saved")
    }

    @Test
    fun `J101 change my secret question`() {
        login()
        profile("scroll down", "tap secret_question_layout")
        steps("""
            type answer Барсик
            tap next
            wait question
            tap question
            tap "Любимая книга"
            type answer Абай жолы
            tap next
            sms
        """)
        see("Changes saved")
    }

    @Test
    fun `J102 change my code word`() {
        login()
        profile("scroll down", "tap code_word_layout")
        steps("""
            type codeWordEt Тюльпан
            type confirmCodeWordEt Тюльпан
            tap next
            sms
        """)
        see("Code word changed")
    }

    @Test
    fun `J103 manage my delivery addresses`() {
        login()
        profile("tap address")
        steps("""
            tap addAddress
            tap city
            tap "Астана"
            type street пр. Кенесары
            type house 40
            tap next
            tap "CONTINUE"
            tap address
            tap "Астана, пр. Кенесары, д. 40"
            tap next
            tap "CONTINUE"
        """)
        // the profile shows the new default address
        see("Астана, пр. Кенесары, д. 40")
        steps("""
            tap address
            wait "Астана, пр. Кенесары, д. 40"
        """)
        // the bank keeps one default address: the new one
        fun checked() = host.activity.findViewById<RecyclerView>(R.id.recyclerView).children
            .mapNotNull { it.findViewById<CompoundButton>(R.id.addressCheckbox) }.associate { it.text.toString() to it.isChecked }
        assertEquals(mapOf("Алматы, пр. Абая, 10, кв. 5" to false, "Астана, пр. Кенесары, д. 40" to true), checked())
        // the old one is deleted through its edit button
        steps("""
            tap editButton
            tap "Delete"
            tap "Yes"
            wait
        """)
        assertEquals(mapOf("Астана, пр. Кенесары, д. 40" to true), checked())
    }

    @Test
    fun `J104 change the app language`() {
        login()
        menu("App language")
        steps("""
            tap "Қазақ тілі"
            tap change
        """)
        see("254 300.75")
    }

    @Test
    fun `J105 change the app theme`() {
        login()
        menu("App appearance")
        steps("""
            tap "Dark"
            tap change
            wait
        """)
        // the app's screens now run in the night theme
        assertEquals(Configuration.UI_MODE_NIGHT_YES, host.activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun `J106 link my phone number to a card`() {
        login()
        profile("tap switchSetDefaultCard", "tap \"****0002 Мультивалютная\"")
        see("****0002")
    }

    @Test
    fun `J107 set my city and payment region`() {
        login()
        profile("tap edtServiceRegion", "tap \"Шымкент\"", "wait")
        // shown once the bank has stored the city
        assertEquals("Шымкент", host.activity.findViewById<TextView>(R.id.edtServiceRegion).text.toString())
    }

    @Test
    fun `J108 choose how operations are confirmed`() {
        login()
        profile("scroll down", "scroll down", "tap paymentTouchIdSwitch", "wait", "back", "tap userNameText", "wait", "scroll down", "scroll down")
        assertTrue(host.activity.findViewById<CompoundButton>(R.id.paymentTouchIdSwitch).isChecked)
    }

    @Test
    fun `J109 set how often the password must change`() {
        login()
        profile("scroll down", "tap password_period_layout", "type period 30", "tap save")
        see("Changes saved")
    }

    @Test
    fun `J113 find branches and ATMs`() {
        login()
        // The menu opens the bank's service points page; the native map's host activity is absent
        menu("Find branch and ATM")
        see("Service points")
    }

    @Test
    fun `J112 contact the bank`() {
        login()
        steps("""
            tap toolbar_right_btn_1
            tap tvChangeMessenger
            tap "WhatsApp"
            back
            back
            tap toolbar_right_btn_1
        """)
        // the bank now names the chosen messenger, beside its phone numbers
        see("Open WhatsApp")
        see("+7 727 000 00 00")
        // on a tablet no app dials: tapping the short number leaves the help screen open
        shadowOf(host.app).checkActivities(true)
        steps("tap \"7575\"")
        see("+7 727 000 00 00")
    }

    @Test
    fun `J115 use the airport lounges`() {
        login()
        steps("""
            wait "Available balance"
            tap productsButton
            tap tv_hidden_cards_number
            tap "Кредитная карта"
            wait
        """)
        settingsPage()
        // the settings list is short under the card's buttons: back to its top, where the lounge widget stands
        steps("""
            scroll content_list up
            scroll content_list up
            scroll content_list up
            wait
            tap tvLoungeUsedQty
            wait
        """)
        // the passes the bank counts for the card: the tariff's 4, one of them used
        assertEquals("4", host.activity.findViewById<TextView>(R.id.tvEntryCount).text.toString())
        see("Available: 3")
        see("Lounge used: 1")
        steps("""
            tap tvTitleAvailable
            wait
        """)
        assertEquals("3", host.activity.findViewById<TextView>(R.id.tvAvailableQty).text.toString())
        steps("""
            back
            tap tvTitleAdded
            wait tvAddedQty
        """)
        assertEquals("4", host.activity.findViewById<TextView>(R.id.tvAddedQty).text.toString())
        // the used passes of the premier card (the first card listed has none: the bank says so)
        steps("""
            back
            tap tvTitleUsed
            tap "••0004"
        """)
        see("Дубай")
        steps("""
            back
            tap tvPassesTitle
        """)
        see("Условия Premier Lounge")
    }
}
