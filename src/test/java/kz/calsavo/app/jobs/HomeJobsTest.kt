package kz.calsavo.app.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.allViews
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Jobs of the home tab, accounts, the services tab, the pre-login screen, adding a card and QR codes, each from the app's start. */
class HomeJobsTest : JobTest() {

    /**
     * Pulls the home screen down to reload it. Robolectric runs the spinner's view animation without telling the view
     * that it ended, which on a device starts the reload: the test tells it, as the device's drawing would.
     */
    private fun pullToRefresh() {
        steps("""
            scroll content_list up
            scroll content_list up
            swipe swipeRefresh down
        """)
        val refresh = host.activity.findViewById<ViewGroup>(R.id.swipeRefresh)
        val spinner = (0 until refresh.childCount).map(refresh::getChildAt).first { it.javaClass.simpleName == "CircleImageView" }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        steps("wait")
    }

    private fun switch(text: String) = host.activity.findViewById<ViewGroup>(R.id.content_list).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<SwitchCompat>(R.id.card_by_default_switch) }
            .first { it.text == text }
    }

    @Test
    fun `J14 see the home screen with products, balances, transactions and rates`() {
        login()
        see("254 300.75")
        see("Visa Classic")
        val number = host.activity.findViewById<TextView>(R.id.product_number)
        assertTrue("the card face shows the card's last digits", number.text.toString() == "0001" && number.getGlobalVisibleRect(Rect()))
        see("Magnum Cash&Carry")
        see("$: 472.5 / 468.5")
    }

    @Test
    fun `J15 get the update prompt and the screen-capture block when the app starts`() {
        // The bank publishes a newer release and blocks screen capture on Android; then the app starts again.
        val hook = URL("https://id.bank.example/__start-settings").openConnection() as HttpURLConnection
        hook.requestMethod = "PUT"
        hook.doOutput = true
        hook.setRequestProperty("Content-Type", "application/json")
        hook.outputStream.use {
            it.write("""{"appVersions": [{"osType": "ANDROID", "latest": "2.18.0", "leastCompatibleVersion": "2.0.0"}],
                "remoteAccess": {"ANDROID": true}}""".toByteArray())
        }
        assertEquals(200, hook.responseCode)
        host.stop()
        host.start()
        see("Version 2.18.0 of the app is out")
        assertTrue("screen capture is blocked", host.activity.window.attributes.flags and FLAG_SECURE != 0)
        steps("""tap "Update"""")
        assertTrue("the store opens", host.transcript.contains("market://details?id=${host.app.packageName}"))
    }

    @Test
    fun `J16 hide or show a product balance on the home screen`() {
        login()
        see("254 300.75")
        steps("""
            tap button_eye
            wait
        """)
        assertFalse("the balance is hidden", host.activity.findViewById<View>(R.id.balance_value).isShown)
        steps("""
            tap button_eye
            wait
        """)
        see("254 300.75")
    }

    @Test
    fun `J17 choose the default card`() {
        login()
        settingsPage()
        steps("""
            tap "Card by default"
            tap positiveButton
            wait product_list
        """)
        assertEquals("the chooser lists the current account once", 1,
            host.windows().last().allViews.count { (it as? TextView)?.text?.toString() == "KZ**01 Текущий счёт" })
        steps("""
            tap "**0002 Мультивалютная"
            wait
        """)
        see("120 500")
        assertTrue("the chosen card is the default one", switch("Card by default").isChecked)
        steps("""
            tap main_page_transfers
            tap main_page_home
            wait
        """)
        assertTrue("the chooser stays closed", host.windows().none { it.findViewById<View>(R.id.product_list) != null })
    }

    @Test
    fun `J18 block the sender of a smart push`() {
        steps("""
            tap signInButton
            type number 7017654321
            tap next
            wait edit_text_pin_code
            sms 7017654321
            wait
            type code 654321
        """)
        see("Разделить счёт за ужин: 6 000 KZT")
        steps("""
            tap blockedButton
            tap positiveButton
            wait
        """)
        see("Перевод от Айгерим С.")
        // the bank's own offer is left, with a remove button
        see("Кэшбэк 10% в кафе до конца месяца")
        steps("""
            tap blockedButton
            tap closeButtonACTV
            wait
        """)
        assertFalse("the bank took the pushes away", host.activity.findViewById<View>(R.id.notificationsPager).isShown)
    }

    @Test
    fun `J19 browse the product catalogue and my accounts`() {
        login()
        steps("""
            tap productsButton
            wait
        """)
        assertEquals("Show all", host.activity.findViewById<TextView>(R.id.tv_show_or_hide).text.toString())
        steps("tap tv_hidden_cards_number")
        see("1 012 450 ₸")
        see("Виртуальная")
        // the deposit catalogue names each of a deposit's terms once
        steps("""tap "Take new deposit"""")
        see("14.5%")
        assertEquals(1, host.activity.window.decorView.allViews.count { it.isShown && (it as? TextView)?.text?.toString() == "Ставка" })
    }

    @Test
    fun `J27 block a card for a while and unblock it`() {
        login()
        settingsPage()
        steps("""
            scroll content_list "Block temporarily"
            tap "Block temporarily"
            tap positiveButton
            wait
        """)
        pullToRefresh()
        steps("""scroll content_list "Block temporarily"""")
        assertTrue("the card is blocked", switch("Block temporarily").isChecked)
        steps("""
            tap "Block temporarily"
            tap positiveButton
            wait
        """)
        pullToRefresh()
        steps("""scroll content_list "Block temporarily"""")
        assertFalse("the card is open again", switch("Block temporarily").isChecked)
    }

    @Test
    fun `J34 add a card to Google Pay and take the Google Pay product tour`() {
        shadowOf(host.activity.packageManager).installPackage(PackageInfo().apply { packageName = GOOGLE_WALLET })
        login()
        // The tour's link comes from outside the app (a push, a message); home starts it once it reads the wallet
        // again. The tour's first step moves the pager to the settings page, which the host draws (settingsPage).
        host.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("forteapp://gpay/info")))
        steps("""
            wait
            pause 1
            tap main_page_services
            tap main_page_home
            tap button_continue
            tap button_next
        """)
        settingsPage()
        steps("""
            tap button_next
            tap add_to_google_pay_button
            wait
        """)
        see("Already added")
    }

    @Test
    fun `J35 add a card to Samsung Pay`() {
        shadowOf(host.activity.packageManager).installPackage(PackageInfo().apply { packageName = SAMSUNG_WALLET })
        login()
        settingsPage()
        assertTrue("the button shows", host.activity.findViewById<View>(R.id.add_to_samsung_pay_button).isShown)
        steps("""
            tap add_to_samsung_pay_button
            wait
        """)
        assertFalse("the button hides", host.activity.findViewById<View>(R.id.add_to_samsung_pay_button).isShown)
        steps("""
            tap main_page_services
            wait
            tap main_page_home
            wait
        """)
        settingsPage()
        assertFalse("the wallet holds the card", host.activity.findViewById<View>(R.id.add_to_samsung_pay_button).isShown)
    }

    @Test
    fun `J36 link another bank's card to top up from`() {
        login()
        steps("tap btn_0")
        // no empty card-number box before a card is linked
        assertFalse(host.activity.findViewById<View>(R.id.foreign_bank_card_layout).isShown)
        steps("""
            tap choose_source_card
            tap "From other bank card"
            type foreign_card_number_input 4400430123456706
            type date_expiration_input 1230
            type cardholder_name_input "AIGERIM SAPAROVA"
            type cvv_input 123
            wait
            tap continue_button
        """)
        see("Другой банк")
        see("4400 4301 2345 6706")
        // the linked card's number box keeps its own caption (it read "Amount")
        assertEquals(host.app.getString(R.string.card_number), host.activity.findViewById<View>(R.id.foreign_bank_card_layout)
            .findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.text_input_layout).hint.toString())
    }

    @Test
    fun `J36 a 3-DS answer the app can't read shows an error`() {
        login()
        steps("""
            tap btn_0
            tap choose_source_card
            tap "From other bank card"
            type foreign_card_number_input 4400430123456011
            type date_expiration_input 1230
            type cardholder_name_input "AIGERIM SAPAROVA"
            type cvv_input 123
            wait
            tap continue_button
            wait
        """)
        // the issuer's page logs its answer under the key spelt "CRes"
        val web = shadowOf(host.activity.window.decorView.allViews.filterIsInstance<WebView>().first())
        web.webChromeClient.onConsoleMessage(
            ConsoleMessage("'{\"CRes\":\"x\"}'", web.lastLoadDataWithBaseURL.baseUrl, 1, ConsoleMessage.MessageLevel.LOG))
        see("Something went wrong")
    }

    @Test
    fun `J37 show a QR code for receiving money to a card`() {
        login()
        steps("""
            tap main_page_scan
            allow
            tap "My QR"
        """)
        see("QR code to receive money")
        steps("""
            tap "**0002"
            wait
        """)
        assertTrue("the card's QR code shows, with no error", host.activity.findViewById<View>(R.id.qrImage).isShown &&
            !host.activity.findViewById<View>(R.id.error_state).isShown)
        // the Share button shows whole on the 780 dp screen, below the QR and the cards
        val share = host.activity.window.decorView.allViews.firstOrNull { it.id == R.id.actionBtn && it.isShown && (it as TextView).text.toString() == "Share" }
        val r = Rect()
        assertTrue("Share shows whole", share != null && share.getGlobalVisibleRect(r) && r.height() == share.height)
        // and the list scrolls to its last card
        steps("""
            tap "**0011"
            wait
        """)
        val last = host.activity.window.decorView.allViews.first { (it as? TextView)?.text?.toString() == "**0011" }
        assertTrue("the last card shows whole", last.getGlobalVisibleRect(r) && r.height() == last.height)
    }

    @Test
    fun `J81 pay by scanning a QR code`() {
        login()
        steps("""
            tap main_page_scan
            allow
            back
            tap main_page_scan
            pick src/test/resources/host/files/qr-kcell.png
            tap actionBtn
        """)
        see("Kcell")
        see("Maximum amount: 500 000 ₸")
        steps("""
            type input 7017654321
            tap sourceDefault
            tap "Виртуальная"
            type editTextAmount 500
        """)
        think()
        steps("""
            tap payButton
            tap confirm
        """)
        see("Payment accepted")
    }

    @Test
    fun `J110 see the pre-login start screen`() {
        see("Доктор онлайн")
        // the first public service's icon (the pay and transfer buttons' icons come first): it asks to sign in
        steps("""
            tap imageView[2]
            wait number
        """)
    }

    @Test
    fun `J111 use the services tab`() {
        login()
        steps("""
            tap main_page_services
        """)
        see("Lounge Key")
        // the client hides Ashyq and Lounge Key, adds Lounge Key back from the sheet (it goes last) and saves
        steps("""
            tap "Change"
            tap btnHide[3]
            tap btnHide[2]
            tap "Add service"
            tap checkBox[0]
            tap btnOk
            tap "Done"
            wait
        """)
        // the app opened again shows the favourites the bank keeps
        host.stop()
        host.start()
        steps("""
            wait
            tap main_page_services
        """)
        see("Lounge Key")
        val tiles = (host.activity.findViewById<View>(R.id.tvServices).parent as View).allViews
            .filter { it.id == R.id.name }.map { (it as TextView).text.toString() }.toList()
        assertEquals(listOf("Доктор онлайн", "Technodom", "Вопросы и ответы", "Lounge Key"), tiles)
        steps("""
            tap "Technodom"
            wait action_close
        """)
    }

    /** Opens the public FAQ service (the last one's icon) from the pre-login screen; gives its WebView, whose engine's part the test plays. */
    private fun openPublicService() = steps("""
            tap imageView[6]
            wait webView
        """).let { shadowOf(host.activity.findViewById<WebView>(R.id.webView)) }

    /** How many times the app sent the person to the phone's location settings. */
    private fun locationSettingsOpened() =
        host.transcript.split("(not followed): Intent { act=${Settings.ACTION_LOCATION_SOURCE_SETTINGS}").size - 1

    @Test
    fun `J110 turn location on when a public service's page asks where I am`() {
        val web = openPublicService()
        // the phone's location is off
        val location = shadowOf(host.activity.getSystemService(LocationManager::class.java))
        location.setLocationEnabled(false)
        // the page asks where the phone is: the WebView engine asks the app, and waits for its answer
        val answers = mutableListOf<Boolean>()
        val ask = { web.webChromeClient.onGeolocationPermissionsShowPrompt(PAGE, GeolocationPermissions.Callback { _, allow, _ -> answers += allow }) }
        ask()
        steps("""
            allow
            wait
        """)
        assertEquals("the app sends the person to the location settings", 1, locationSettingsOpened())
        // they come back with location still off: the settings don't open again by themselves
        val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        shadowOf(host.activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        steps("wait")
        assertEquals("the settings stay closed", 1, locationSettingsOpened())
        // the page asks again; this time they turn location on and come back
        ask()
        steps("wait")
        assertEquals(2, locationSettingsOpened())
        location.setLocationEnabled(true)
        shadowOf(host.activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        steps("wait")
        assertEquals("the page is allowed the location", listOf(true), answers)
    }

    @Test
    fun `J110 deny the camera when a public service's page asks for a file`() {
        val web = openPublicService()
        // the page's file input: the engine hands the app a callback that holds the page's upload until it is answered
        val answers = mutableListOf<List<Uri>?>()
        web.webChromeClient.onShowFileChooser(host.activity.findViewById(R.id.webView),
            ValueCallback<Array<Uri>> { answers += it?.toList() }, FileInput())
        steps("deny")
        assertEquals("the page gets no file, and its upload is not left waiting", listOf(null), answers)
    }

    /** A page's `<input type="file">` as the WebView engine describes it to the app: any file, one. */
    private class FileInput : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("*/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
    }

    private companion object {
        const val PAGE = "https://api.bank.example"
        const val GOOGLE_WALLET = "com.google.android.apps.walletnfcrel"
        const val SAMSUNG_WALLET = "com.samsung.android.spay"
    }
}
