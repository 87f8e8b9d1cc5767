package kz.calsavo.app.jobs

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import kz.calsavo.app.host.ShadowSupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

/** Jobs of log-in, sign-up, card activation and the bank's web pages, each from the app's start. */
class AuthJobsTest : JobTest() {

    @Test
    fun `J1 log in with a phone number and an SMS code`() {
        steps("""
            tap signInButton
            type number 7011234567
            tap next
            wait edit_text_pin_code
        """)
        wrongCode()
        steps("""
            sms 7011234567
            wait code
        """)
        // the password's digits are masked as they are typed
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD,
            host.activity.findViewById<android.widget.EditText>(R.id.code).inputType)
        steps("type code 123456")
        see("254 300.75")
    }

    /** From the pre-login screen to the password screen, through the phone number and the SMS code. */
    private fun toPassword(phone: String = "7011234567") = steps("""
        tap signInButton
        type number $phone
        tap next
        wait edit_text_pin_code
        sms $phone
        wait code
    """)

    /**
     * Signs in with "remember me" (declining the fingerprint offer ends the login with a refresh-token login), quits
     * from the menu (the bank ends the session) and opens the app again from the launcher: its first calls get a 401.
     */
    private fun rememberQuitAndReopen() {
        toPassword()
        steps("""
            tap checkBoxRememberMe
            type code 123456
            tap "No"
        """)
        quitAndReopen()
        see("Session expired")
    }

    /** Quits from the menu (the bank ends the session) and opens the app again from the launcher. */
    private fun quitAndReopen() {
        steps("""
            tap toolbar_left_btn
            scroll extraMenuRecycler "Quit"
            tap "Quit"
            tap "Quit"
            wait
        """)
        host.start()
    }

    @Test
    fun `J2 log in with the password on a remembered device`() {
        rememberQuitAndReopen()
        steps("""
            tap "Back to main"
            tap signInButton
            wait code
            type code 999999
            wait
        """)
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast())
        steps("""
            type code 123456
        """)
        see("254 300.75")
    }

    @Test
    fun `J3 log in with fingerprint`() {
        toPassword()
        steps("""
            tap checkBoxRememberMe
            type code 123456
            tap "Yes"
            wait
        """)
        // the finger on the sensor, as the device's prompt reports it
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        steps("""
            wait
        """)
        quitAndReopen()
        steps("""
            tap "Back to main"
            tap signInButton
            wait code
        """)
        // the remembered device asks for the finger at once: a finger it doesn't know, then the enrolled one
        ShadowBiometricPrompt.failCurrentSessionOnce()
        steps("wait")
        assertEquals(host.app.getString(R.string.biometric_scanner_is_unavailable), ShadowToast.getTextOfLatestToast())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // the bank took the device's kept refresh token
        see("254 300.75")
    }

    @Test
    fun `J4 keep the session alive and sign in again after a 401`() {
        rememberQuitAndReopen()
        steps("""
            tap "Enter"
            wait code
            type code 123456
        """)
        see("254 300.75")
    }

    @Test
    fun `J5 recover a forgotten password with the secret question`() {
        toPassword()
        steps("""
            tap forgotPassword
            type answer Барс
            tap next
            wait
        """)
        assertEquals("Incorrect answer for secret question", ShadowToast.getTextOfLatestToast())
        steps("""
            type answer ик
            pause 1
            tap next
            wait code
            type code 112233
            wait
            type code 112233
            tap "CONTINUE"
            wait code
            type code 112233
        """)
        // the bank took the new password: the client signs in with it
        see("254 300.75")
    }

    @Test
    fun `J6 accept the updated bank agreement at login`() {
        toPassword("7052223344")
        steps("""
            type code 123456
            wait accept
            tap accept
        """)
        see("48 200")
    }

    @Test
    fun `J7 re-register after a phone number change`() {
        steps("""
            tap signUpButton
            type phone 7079990022
            type iin 880202300456
            tap check_box_statement[0]
            tap check_box_statement[1]
            tap button_sign_up
            wait edit_text_pin_code
            sms 7079990022
            tap "Астана"
            tap cbAgreementData
            tap btnNext
            wait edit_text_pin_code
            sms 7079990022
            wait btnNext
            tap btnNext
            wait code
            type code 135790
            wait
            type code 135790
        """)
        // the bank moved the client to the new phone: their own card, with the new password
        see("98 000")
    }

    @Test
    fun `J10 register as a new client`() {
        steps("""
            tap signUpButton
            type phone 7079998877
            type iin 9503
            tap button_sign_up
            wait
        """)
        assertEquals(host.app.getString(R.string.length_iin), ShadowToast.getTextOfLatestToast())
        steps("""
            type iin 03300111
            pause 1
            tap check_box_statement[0]
            tap check_box_statement[1]
            tap button_sign_up
            wait edit_text_pin_code
            sms 7079998877
            tap "Астана"
            wait btnNext
            tap btnNext
            wait code
            type code 246810
            wait
            type code 246810
        """)
        // the bank created the client, identified them by the face scan and took their password: they are in
        see("Open a card")
        val title = host.activity.window.decorView.allViews.first { it is TextView && it.text.toString() == host.app.getString(R.string.new_user_home_title) }
        assertTrue("the title stands above the tiles", title.top < (title.parent as View).findViewById<View>(R.id.recycler_view).top)
    }
    @Test
    fun `J11 prove identity with a face scan and an ID document scan`() {
        toPassword("7079990011")
        steps("""
            type code 123456
            tap "OK"
            wait btnNext
            tap btnNext
        """)
        // the bank matched the face to the ID document and the register: the card the client chose is ordered next
        see("How will you use the card?")
    }

    /**
     * The client chose a card on the bank's site before they had the app: the app asks them for the face check first;
     * identified, they choose the card in the app, which asks eGov for their documents (consent, eGov's SMS code), checks
     * the face again, and once the choice is saved, once more before the order.
     */
    @Test
    @Config(shadows = [ShadowSupportMapFragment::class, NoGeocoder::class])
    fun `J12 choose the first product, share documents through eGov and order the card with delivery`() {
        toPassword("7079990044")
        steps("""
            type code 123456
            tap "OK"
            wait btnNext
            tap btnNext
            wait btnOk
            tap btnOk
            tap btnChoose
        """)
        see(host.app.getString(R.string.auth_sign_up_biometric_egov_consent_warning_title))
        steps("""
            tap positiveButton
            wait edit_text_pin_code
            sms 7079990044
            wait "${host.app.getString(R.string.need_biometric_id)}"
            tap positiveButton
            wait btnNext
            tap btnNext
            wait btnOk
            tap btnOk
            tap btnChoose
            wait btnNext
            tap btnNext
            wait radio_button_plastic
            tap radio_button_plastic
            tap check_box_no_income_sources
            tap check_box_not_public_officials
            tap check_box_terms_and_application
            tap button_continue
            tap radio_button[1]
            tap endLabelTv
            allow
            tap "Отделение на Абая"
            tap deliverButton
            wait confirmation_text_view
        """)
        // the card the bank's catalogue offers, for pick-up at the branch the bank listed for the city
        see("Алматы, пр. Абая, 10")
        see("Solo")
        steps("""
            tap next
            wait edit_text_pin_code
            sms 7079990044
            wait btnBack
        """)
        // the bank took the SMS code, created the order and issued the card for pick-up at that branch
        see("Pick up at Алматы, пр. Абая, 10")
    }

    @Test
    fun `J13 get a virtual card issued right after registration`() {
        toPassword("7079990033")
        steps("""
            type code 123456
            tap "Астана"
            tap btnChoose
            tap positiveButton
            wait btnNext
            tap btnNext
            wait radio_button_virtual
            tap radio_button_virtual
            tap check_box_no_income_sources
            tap check_box_not_public_officials
            tap check_box_terms_and_application
            tap button_continue
            tap next
            wait edit_text_pin_code
            sms 7079990033
            wait btnBack
            tap btnBack
            wait new_card
        """)
        // home shows the card the bank issued without plastic (its button orders the plastic)
        see("Set a PIN")
    }

    @Test
    fun `J28 activate a new plastic card`() {
        toPassword("7053334455")
        steps("""
            tap checkBoxRememberMe
            type code 123456
            tap "No"
            tap new_card
            deny
            tap "Enter the card's ID"
            tap next
        """)
        // the app's own check: the fields are empty
        see("Enter the card's ID and last 4 digits")
        steps("""
            tap "OK"
            type number 700100200071
            type card_pan 0071
            pause 2
            tap next
            tap four
            tap three
            tap nine
            tap erase
            tap two
            tap one
            wait
        """)
        // the confirm step's white title stands on the red bar its style is for
        val bar = host.activity.findViewById<MaterialToolbar>(R.id.toolbarLayout)
        assertEquals("Confirm the PIN", bar.title)
        assertEquals(host.activity.getColor(R.color.color_toolbar_red), (bar.background as MaterialShapeDrawable).fillColor!!.defaultColor)
        steps("""
            tap four
            tap three
            tap two
            tap one
            wait edit_text_pin_code
            sms 7053334455
        """)
        see("**0071 Visa Classic")
    }

    @Test
    fun `J28 a plastic card's last 4 digits alone are not bonded`() {
        toPassword("7053334455")
        steps("""
            tap checkBoxRememberMe
            type code 123456
            tap "No"
            tap new_card
            deny
            tap "Enter the card's ID"
            type card_pan 0071
            tap next
        """)
        // the card's ID is still asked for
        see("Enter the card's ID and last 4 digits")
    }

    @Test
    fun `J28 activate a plastic card from a picture of its QR code`() {
        // a photo of the card's QR code in the phone's gallery
        val photo = File.createTempFile("card-qr", ".png").apply { deleteOnExit() }
        val bits = QRCodeWriter().encode("700100200071", BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF)
        ImageIO.write(image, "png", photo)
        toPassword("7053334455")
        // the person looks at the manual tab, goes back to the scan tab and picks the photo
        steps("""
            tap checkBoxRememberMe
            type code 123456
            tap "No"
            tap new_card
            deny
            tap "Enter the card's ID"
            tap "Scan the card's QR code"
            pick ${photo.absolutePath}
            tap actionBtn
            wait pinTitle
        """)
        // one PIN screen, with the activation page under it
        val nav = (host.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.activate_host_fragment)!!.findNavController()
        assertEquals("activate_card_dest", host.activity.resources.getResourceEntryName(nav.previousBackStackEntry!!.destination.id))
    }

    @Test
    fun `J114 read the bank's web pages`() {
        login()
        steps("""
            tap toolbar_left_btn
            scroll extraMenuRecycler "About the bank"
            tap "About the bank"
            wait
        """)
        see("About the bank")
        // no page runs here: the test fetches what the app asked its WebView to load, as the WebView does
        val page = fetch(shadowOf(host.activity.findViewById<WebView>(R.id.webView)))
        assertTrue(page, page.contains("<title>bank.example/about</title>"))
        steps("""
            back
            wait extraMenuRecycler
        """)
    }

    /** From the home screen to the bank's "About" page, a [WebPageActivity] whose WebView the test plays. */
    private fun aboutPage(): WebView {
        login()
        steps("""
            tap toolbar_left_btn
            scroll extraMenuRecycler "About the bank"
            tap "About the bank"
            wait
        """)
        return host.activity.findViewById(R.id.webView)
    }

    @Test
    fun `J114 links the phone can't open leave the page open`() {
        val view = aboutPage()
        val page = host.activity
        // a tablet with no dialer and no browser: the system refuses what nothing on it opens
        shadowOf(host.app).checkActivities(true)
        // the person taps a link; the WebView asks the app's client whether it handles the address
        fun tap(url: String): Boolean = shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link(url)).also {
            steps("wait")
            assertTrue("the page stays open after $url", host.activity === page && !page.isFinishing)
        }
        assertTrue(tap("tel:+77272588000"))
        // a link to another app, cut short (no ";end")
        assertTrue(tap("intent://pay/#Intent;scheme=bankpay;package=com.example.pay"))
        // a link to another app with a web address to fall back on: the WebView loads that, not the intent address
        val fallback = "https://bank.example/pay"
        assertTrue("the intent address is not loaded",
            tap("intent://pay/#Intent;scheme=bankpay;package=com.example.pay;S.browser_fallback_url=${Uri.encode(fallback)};end"))
        assertEquals(fallback, shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun `J114 leave the location off when a page asks for it`() {
        val view = aboutPage()
        shadowOf(host.activity.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        // the page's script asks for the position: the WebView asks the app's chrome client
        shadowOf(view).webChromeClient.onGeolocationPermissionsShowPrompt("https://bank.example", GeolocationPermissions.Callback { _, _, _ -> })
        steps("""
            allow
            wait
        """)
        val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fun settingsOpened() = host.transcript.lines().count { "outside the app (not followed)" in it && settings.action!! in it }
        assertEquals("the app sends the person to the location settings", 1, settingsOpened())
        // they come back from the settings with the location still off
        shadowOf(host.activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        steps("wait")
        assertEquals("the settings are not opened again", 1, settingsOpened())
    }

    @Test
    fun `J114 another site reached from a page gets no camera`() {
        val view = aboutPage()
        // a page's script asks for the camera: the WebView asks the app's chrome client
        fun ask(origin: String): String {
            var answer = "none"
            shadowOf(view).webChromeClient.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin(): Uri = Uri.parse(origin)
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
                override fun grant(resources: Array<out String>?) { answer = "granted" }
                override fun deny() { answer = "denied" }
            })
            return answer
        }
        assertEquals("the bank's own page", "granted", ask("https://bank.example/"))
        // the person followed the page's link to a partner's site, whose page asks too
        assertEquals("a partner's page", "denied", ask("https://shop.example/"))
    }

    @Test
    fun `J114 a partner's link with a deeplink parameter leaves the page open`() {
        val view = aboutPage()
        val page = host.activity
        // the person taps the page's link to a partner's shop: the app leaves it to the WebView, which opens it
        val shop = "https://shop.example/"
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link(shop)))
        view.loadUrl(shop)
        // the shop's page asks for one of its own addresses, an ad link that carries a deeplink parameter
        shadowOf(view).webViewClient.shouldInterceptRequest(view, link("https://shop.example/go?deeplink=https%3A%2F%2Fshop.example%2Fsale"))
        steps("wait")
        assertTrue("the page stays open", host.activity === page && !page.isFinishing)
    }

    /** The page the WebView was asked to load, fetched with the app's headers (and cookies) from the bank. */
    private fun fetch(web: ShadowWebView, cookies: String? = null) =
        (URL(web.lastLoadedUrl).openConnection() as HttpURLConnection).run {
            web.lastAdditionalHttpHeaders?.forEach(::setRequestProperty)
            cookies?.let { setRequestProperty("Cookie", it) }
            inputStream.bufferedReader().readText()
        }

    /** A link as the WebView hands it to its client: the main frame's, tapped by the person. */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun `J119 ask a parent for money`() {
        toPassword("7475556677")
        steps("""
            type code 111111
            tap "Request money"
            wait textDestinationContact
            type amountEdit 1500
            type messageEdit На книги
            tap requestButton
            tap "Confirm"
            wait "Request sent"
            tap btnBack
        """)
        // the bank put the request on the parent's home screen
        quitAndReopen()
        steps("""
            tap "Back to main"
        """)
        login()
        see("На книги")
        see("Али С")
    }

    @Test
    fun `J43 order a card for a child and register the child`() {
        login()
        settingsPage()
        steps("""
            scroll content_list "Open children card"
            tap "Open children card"
            tap "Алматы"
            wait "Детская карта"
            tap btnChoose
            type phone 7478889900
            type iin 1506
            tap button_sign_up
        """)
        see("Enter the child's IIN")
        steps("""
            type iin 10500321
            pause 2
            tap button_sign_up
            wait edit_text_pin_code
            sms 7478889900
            wait radio_button_virtual
            tap radio_button_virtual
            tap check_box_no_income_sources
            tap check_box_not_public_officials
            tap check_box_terms_and_application
            tap button_continue
        """)
        // the bank registered the child (its code went to the child's phone); the card is the catalogue's child card
        see("Детская карта")
        steps("""
            tap next
            wait edit_text_pin_code
            sms 7011234567
            wait btnBack
            tap btnBack
            tap productsButton
            tap llExpand
        """)
        // the bank issued the child's card to the parent: it is among the parent's cards
        see("Детская карта")
    }

    /**
     * The bank's loan application is a web page whose JavaScript calls the app's bridges; no JavaScript runs here. The
     * test opens the page from the products list and plays the WebView's part: it fetches what the app asked it to
     * load, with the app's headers and the sign-in cookies the app set, reports the page loaded, and calls the bridge
     * as the page's script does: the face check, then its result.
     */
    @Test
    fun `J62 apply for a loan on the web`() {
        login()
        steps("""
            tap productsButton
            tap "Get new credit"
            wait
        """)
        val view = host.activity.findViewById<WebView>(R.id.webView)
        val web = shadowOf(view)
        val bridge = web.getJavascriptInterface("WebCreditFlow")
        assertNotNull("the loan page's JavaScript bridge", bridge)
        val cookies = CookieManager.getInstance().getCookie("https://id.bank.example/")
        assertTrue("the app's sign-in cookie: $cookies", cookies.orEmpty().contains("KEYCLOAK_SESSION="))
        val page = fetch(web, cookies)
        assertTrue(page, page.contains("<title>digital-lending.bank.example/invoices/loan</title>"))
        web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
        // the page's script asks the bridge for the face check (JavaScript calls arrive on a background thread)
        fun js(method: String, vararg args: String): Any? {
            var result: Any? = null
            Thread { result = bridge.javaClass.getMethod(method, *args.map { String::class.java }.toTypedArray()).invoke(bridge, *args) }
                .apply { start(); join() }
            return result
        }
        js("showBiometrics", "false")
        steps("""
            wait btnNext
            tap btnNext
            wait webView
        """)
        // the bank matched the face to the ID document: the app hands the page the bank's answer and record of the check
        assertEquals("javascript:setBiometricsResult(true,\"P1001\")", web.lastLoadedUrl)
        assertEquals(true, js("getBiometricsResult"))
    }

    @Test
    fun `J62 turn the phone during the loan's face check`() {
        login()
        steps("""
            tap productsButton
            tap "Get new credit"
            wait
        """)
        // the page's script asks the bridge for the face check, on a background thread as JavaScript calls arrive
        val bridge = shadowOf(host.activity.findViewById<WebView>(R.id.webView)).getJavascriptInterface("WebCreditFlow")
        Thread { bridge.javaClass.getMethod("showBiometrics", String::class.java).invoke(bridge, "false") }.apply { start(); join() }
        steps("wait btnNext")
        // the phone turned: the system recreates the face check's screen from its saved state
        host.activity.recreate()
        steps("wait")
        val checks = (host.activity as FragmentActivity).supportFragmentManager.fragments.filter { it.javaClass.simpleName == "SignUpBiometricsFragment" }
        assertEquals("face checks on the screen", 1, checks.size)
    }

    @Test
    fun `J62 download the loan agreement from the loan page`() {
        login()
        steps("""
            tap productsButton
            tap "Get new credit"
            wait
        """)
        // the page's agreement link: the WebView hands the download to the app, which passes it to the phone's download manager
        shadowOf(host.activity.findViewById<WebView>(R.id.webView)).downloadListener.onDownloadStart(
            "https://digital-lending.bank.example/invoices/loan/agreement.pdf", "", "attachment; filename=agreement.pdf", "application/pdf", 0)
        assertEquals(1, shadowOf(host.app.getSystemService(DownloadManager::class.java)).requestCount)
    }
}

/**
 * Test stand-in for the device's geocoding service, which the host lacks (Robolectric's Geocoder waits a minute for it):
 * it finds no place by name.
 */
@Implements(Geocoder::class)
class NoGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> = emptyList()
}
