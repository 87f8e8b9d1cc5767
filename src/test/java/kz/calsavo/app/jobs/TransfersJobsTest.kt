/*
 * Drives the app through Transfers-tab scenarios under Robolectric. Most tests call the inherited
 * login(), feed a script of tap, type, wait and sms lines to steps(), then check the result with
 * see() or by looking views up in host.activity. Some tests first change server state over HTTP
 * with post(): start settings, a blocked card, a child's money request. That change happens before
 * the app is driven, so the screens load with it in place. Where Robolectric does not do what a
 * device would (run a WebView page, end the refresh spinner's animation), a test does that part by
 * hand through a shadow or reflection.
 */
package kz.calsavo.app.jobs

import kz.calsavo.app.R
import kz.calsavo.app.host.JobTest
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The Transfers tab's jobs (J63-J74, J118, J120), each from the app's start against the bank stand-in. */
class TransfersJobsTest : JobTest() {

    @Test
    fun `J63 open the Transfers tab`() {
        login()
        steps("""
            tap main_page_transfers
            wait "Тимуру на карту"
        """)
        // Scans every view in the window for a TextView whose text is exactly this label; first()
        // throws if none matches, which fails the test.
        val swift = host.activity.window.decorView.allViews.first { (it as? TextView)?.text?.toString() == "SWIFT transfer" }
        // The badge is looked up under the label's own parent, so an alert_icon in another row
        // cannot satisfy the check.
        assertTrue("SWIFT transfers show the badge of one not seen yet", (swift.parent as View).findViewById<View>(R.id.alert_icon).isShown)
        steps("""tap "Transfer favorites"""")
        // all the client's templates, each with its recipient's masked phone
        see("70••4321")
    }

    @Test
    fun `J63 the Transfers tab keeps the screen-capture block the bank sets`() {
        // The PUT comes before the stop and start below, so the app starts again with the changed
        // setting already in place.
        post("https://id.bank.example/__start-settings", "application/json", """{"remoteAccess": {"ANDROID": true}}""", method = "PUT")
        host.stop()
        host.start()
        login()
        steps("""
            tap main_page_transfers
            wait "Тимуру на карту"
        """)
        // Infix and binds tighter than !=, so this masks the window flags first and then compares
        // the result with zero.
        assertTrue("screen capture is blocked", host.activity.window.attributes.flags and FLAG_SECURE != 0)
    }

    @Test
    fun `J64 move money between my own products`() {
        login()
        // On the second visit the script waits for the source balance, which is now 1000 lower,
        // before it opens the destination list. The destination figure is therefore read after the
        // transfer has been applied.
        steps("""
            tap main_page_transfers
            tap "Between my accounts"
            wait
            tap layoutChooseAccountDestination
            tap "Текущий счёт"
            type editTextAmount 1000
            tap transferButton
            tap confirm
            tap "Back to transfer"
            tap "Between my accounts"
            wait "(253 300.75 ₸)"
            tap layoutChooseAccountDestination
        """)
        see("51 000 ₸")
    }

    @Test
    fun `J64 the comment, the form's last field, gets the keyboard's Done key`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Between my accounts"
            wait
            tap textTransferNotes
        """)
        // A multi-line field would get the keyboard's Enter key (no action) instead
        val keyboard = EditorInfo().also { host.activity.findViewById<TextView>(R.id.textTransferNotes).onCreateInputConnection(it) }
        // Masking with the action bits and the no-Enter flag together checks both at once.
        // IME_ACTION_DONE with that flag also set would not equal the bare constant, so the test
        // would fail.
        assertEquals(EditorInfo.IME_ACTION_DONE, keyboard.imeOptions and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION))
    }

    @Test
    fun `J65 send money to a card by its number`() {
        login()
        steps("""
            tap main_page_transfers
            tap "To a card"
        """)
        // Checked before any digits are typed, so the row must start out hidden.
        assertFalse("no empty card row before a number is typed", host.activity.findViewById<View>(R.id.layoutDestination).isShown)
        steps("""
            type contactInputEdit 4400430000000101
            wait
            type amountEdit 900000
            tap transferButton
            wait
        """)
        // 900000 is more than the source holds, so the transfer is refused and a toast appears;
        // nothing is sent yet.
        assertEquals("Недостаточно средств на счёте", ShadowToast.getTextOfLatestToast())
        // The two DEL keys drop the last two digits of 900000 and leave 9000, which the balance
        // allows.
        steps("""
            key DEL
            key DEL
            pause 1
            tap transferButton
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
            wait "Получатель  Тимур А."
        """)
        see("Transfer sent")
        steps("tap btnGoToHome")
        // All the home balances checked here fit one starting figure of 254 300.75: sending 9000
        // leaves 245 300.75, sending 2000 leaves 252 300.75, sending 3000 leaves 251 300.75, and
        // topping up 5000 gives 259 300.75.
        see("245 300.75")
    }

    @Test
    fun `J65 with my only card blocked, the list of cards to send from stops loading`() {
        val login = JSONObject().put("username", "7017654321").put("password", "654321")
        // Signs in as the second client by password at the token endpoint and keeps the bearer
        // token. getString throws if the answer has no access_token.
        val token = JSONObject(post("https://id.bank.example/auth/realms/mainRealm/protocol/openid-connect/token",
            "application/x-www-form-urlencoded",
            "action=authByPassword&body=" + URLEncoder.encode(login.toString(), "UTF-8"))).getString("access_token")
        // Blocks card C2001 for that client before the app is driven, so the sign-in below loads
        // the cards with it already blocked.
        post("https://api.bank.example/v1/cards/C2001?operType=block", "application/json", "{}", token, "PUT")
        // The whole sign-in runs through the app's own screens here, because the client is not the
        // one login() uses.
        steps("""
            wait
            tap signInButton
            type number 7017654321
            tap next
            wait edit_text_pin_code
            sms 7017654321
            wait
            type code 654321
            tap main_page_transfers
            tap "To a card"
            wait
        """)
        // isShown is false when the loader or any of its ancestors is hidden, so the loading state
        // must have ended rather than spinning on.
        assertFalse("the cards' loader is gone", host.activity.findViewById<View>(R.id.shimmerCard).isShown)
    }

    @Test
    fun `J66 send money by phone number`() {
        login()
        steps("""
            tap main_page_transfers
            tap "By phone number"
            wait
        """)
        // the form opens on Kazakhstan's code; picked, Kazakhstan asks for no card holder and its mask takes the 10 digits
        assertEquals("+7", host.activity.findViewById<TextView>(R.id.countryCodeTextViw).text.toString())
        steps("""
            tap countryCodeWrapper
            tap "Казахстан"
            type contactInputEdit 7017654321
            wait
        """)
        // Checked after the number is typed and the wait has finished, so the country pick has
        // already been applied.
        assertFalse("no card holder for a Kazakhstan number", host.activity.findViewById<View>(R.id.cardHolderNameLayout).isShown)
        steps("""
            type amountEdit 2000
            tap transferButton
            tap confirm
        """)
        wrongCode()
        steps("""
            sms 7011234567
            wait "Получатель  Тимур А."
            tap btnGoToHome
        """)
        // 2000 sent from the starting balance leaves 252 300.75.
        see("252 300.75")
    }

    @Test
    fun `J67 send money to an account by IBAN`() {
        login()
        steps("""
            tap main_page_transfers
            tap "By account number"
            tap cardDestination
            tap "Add new card"
            type inputViewIban[1] KZ02CARD0000000000001
            type inputViewIin[1] 880202300456
            tap btnCheck
            tap inputKnp[1]
            tap "Прочие переводы"
            tap txtReady
            tap btnContinue
            wait txtDestinationName
            tap btnContinue
            wait "Enter the amount"
            pause 1
            type inputAmount 3000
            tap btnContinue
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
            wait "Получатель  Тимур А."
            tap btnGoToHome
        """)
        // 3000 sent by account number leaves 251 300.75.
        see("251 300.75")
    }

    @Test
    fun `J68 send money abroad through Golden Crown and open its template to edit`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Golden Crown"
            tap tvCountryName
            tap "Россия"
            tap tvCityName
            tap "Москва"
            type etLastName Иванов
            type etFirstName Иван
            type etPhoneNumber 9161234567
            tap sourceLayout
            tap "•• 0001 Моя дебетовая"
            type etSum 100
            tap tvRecipientCurrency
            tap "USD"
            tap btnPositive
            tap btnCalculate
            wait tvTotalSum
            tap cbAgreementTerms
            tap btnTransfer
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
            wait "Transfer No."
            tap "Save transfer"
            type nameEditText Маме
            tap save
            tap "Back to transfer"
            tap "Маме"
            wait rvDestinationDetails
        """)
        // the bank keeps the cash pick-up template: it opens in the edit screen with the recipient and city saved
        see("Иванов Иван")
        see("Москва")
    }

    @Test
    fun `J68 a recipient's name with ё is valid`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Golden Crown"
            type etFirstName Пётр
        """)
        // A null error means the layout flags nothing about a first name that contains ё.
        assertNull(host.activity.findViewById<TextInputLayout>(R.id.firstNameLayout).error)
    }

    @Test
    fun `J69 send an instant transfer to another bank`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Instant payments (SMP)"
            type number 7051112233
            tap layoutChooseBank
            tap "Kaspi Bank"
            type amountEdit 1500
            tap transferButton
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
            wait "Получатель  +77051112233, Kaspi Bank"
            tap historyBtn
        """)
        // The history lists the instant transfer with its amount in two decimals and the currency
        // code.
        see("1500.00 KZT")
    }

    @Test
    fun `J70 top up my card from another bank's card`() {
        login()
        steps("""
            tap "Top up"
            tap choose_source_card
            tap "From other bank card"
            type foreign_card_number_input[1] 4242424242424242
            type date_expiration_input[1] 1229
            type cvv_input[1] 123
            type cardholder_name_input[1] "TIMUR AKHMETOV"
            tap continue_button
            wait
            type input_amount 5000
            tap continue_button
            tap confirm
            wait
        """)
        // The issuer's 3-DS page opens in the app's WebView, which has no browser engine here: the test does the engine's
        // part. It submits the page's form (its fields and first button) to the issuer's ACS and logs to the app's console
        // what the answer page's script posts, as the app's page-finished script has the engine do.
        val web = shadowOf(webView())
        // The shadow records the data and base URL of the WebView's last loadDataWithBaseURL call;
        // page.data holds the issuer page's HTML.
        val page = web.lastLoadDataWithBaseURL
        // Collects name and value pairs from the page, matching only attributes written with name
        // before value. distinctBy keeps the first pair for each name, so when several buttons
        // share a name only the first one's value is sent.
        val form = Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(page.data).distinctBy { it.groupValues[1] }
        // Posts to the first action attribute in the page, and !! fails the test if the page has
        // none. Values are URL-encoded and names are sent as they are.
        val answer = post(Regex("action=\"([^\"]+)\"").find(page.data)!!.groupValues[1], "application/x-www-form-urlencoded",
            form.joinToString("&") { it.groupValues[1] + "=" + URLEncoder.encode(it.groupValues[2], "UTF-8") })
        // Takes the text between the first postMessage( call and the next closing parenthesis.
        // This is the argument the answer page's script would have posted.
        val logged = answer.substringAfter("window.opener.postMessage(").substringBefore(")")
        // Handing that text to the app's own chrome client as a LOG message from the page's base
        // URL lets the app continue as if the page had logged it.
        web.webChromeClient.onConsoleMessage(ConsoleMessage(logged, page.baseUrl, 1, ConsoleMessage.MessageLevel.LOG))
        steps("""
            wait
            tap btnGoToHome
            wait
        """)
        see("259 300.75")
    }

    @Test
    fun `J70 top up another of my products than the one shown`() {
        login()
        steps("""
            tap "Top up"
            tap choose_destination_card
            tap "Текущий счёт"
        """)
        val destination = host.activity.findViewById<ViewGroup>(R.id.choose_destination_card)
        // allViews covers the destination group and all its descendants, so the label may sit at
        // any depth inside it.
        assertTrue("the picked account is the destination", destination.allViews.any { (it as? TextView)?.text?.toString() == "Текущий счёт" })
    }

    @Test
    fun `J71 repeat a transfer from a template`() {
        login()
        steps("""
            tap main_page_transfers
            tap "Тимуру на карту"
            scroll selectedCardRecycler right
            tap "**0002"
            tap "KZ01CARD0000000000002"
            type amountEdit 2500
            tap transferButton
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
            wait "Получатель  Тимур А."
            tap historyBtn
        """)
        // The repeated transfer appears in the history at the amount typed over the template's.
        see("2500.00 KZT")
    }

    @Test
    fun `J72 save a transfer as a template and rename a favourite`() {
        login()
        steps("""
            tap main_page_transfers
            tap "By phone number"
            type contactInputEdit 7017654321
            wait
            type amountEdit 2000
            tap transferButton
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
            tap templateBtn
            type nameEditText " брату"
            tap save
            tap "Back to transfer"
            wait "Тимур А. брату"
            tap menuImageView[0]
            tap editButton
            type destinationName " 2"
            tap buttonSave
        """)
        // The first row's menu belongs to the existing template, so its name, with the typed
        // suffix added, is what must now appear.
        see("Тимуру на карту 2")
    }

    @Test
    fun `J73 find a past transfer in the history by its period and open it`() {
        login()
        steps("""
            tap main_page_transfers
            tap buttonHistory
            tap choosePeriod
            tap confirm_button
            wait tvDateFilter
            tap "+77023334455"
            wait "Получатель"
        """)
        // A past instant (SMP) transfer carries nothing to save as a favourite, so it isn't offered
        assertFalse(host.activity.findViewById<View>(R.id.addToFavoritesBtn).isShown)
        // The bank's "Phone number" row marks it a transfer by phone: its type shows
        assertTrue(host.activity.findViewById<View>(R.id.tvTransferType).isShown)
        // and the details bear the bank's name of the transfer as their title
        assertTrue(host.activity.window.decorView.allViews.any { it is Toolbar && it.isShown && it.title == "+77023334455, Kaspi Bank" })
        steps("""
            back
            tap "Тимур С."
            wait "Получатель"
            wait "7000.00 KZT"
        """)
        see("Тимур С.")
        // The header shows the transfer's amount, date and status
        val header = listOf(R.id.tvAmount, R.id.tvDescription, R.id.tvState).map { host.activity.findViewById<TextView>(it).text.toString() }
        // The whole header is the failure message, so a mismatch shows all three texts. The date
        // must be four digits, two, two, then hours and minutes, each part zero-padded.
        assertTrue(header.toString(), header[0] == "7000.00 KZT" && header[1].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) && header[2] == "Выполнен")
        steps("""
            tap repeatBtn
            wait amountEdit
        """)
        // Repeating the transfer opens a fresh form prefilled with the same recipient.
        see("Тимур А.")
        steps("""
            back
            tap addToFavoritesBtn
        """)
        // Going back to the details and saving from there shows the confirmation text.
        see("Transfer template saved")
    }

    @Test
    fun `J74 start a SWIFT transfer on the web`() {
        login()
        steps("""
            tap main_page_transfers
            tap "SWIFT transfer"
            wait
        """)
        // Only the last URL the shadow saw is compared, so the page must be the last thing loaded
        // into that WebView.
        assertEquals("https://bank.example/swift-perevody", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun `J118 pay a split-bill request I received`() {
        // The seeded request waits on the home screen of the client 7017654321 (password 654321)
        steps("""
            wait
            tap signInButton
            type number 7017654321
            tap next
            wait edit_text_pin_code
            sms 7017654321
            wait
            type code 654321
            tap "Перевести"
            tap transferButton
            tap confirm
            wait edit_text_pin_code
            sms 7017654321
            tap "Back to transfer"
            tap main_page_home
            scroll content_list up
            swipe swipeRefresh down
        """)
        // The home reloads once pulled down: Robolectric ends the spinner's animation without telling the view, which
        // on a device starts the reload. The bank took the 6 000 and dropped the paid request.
        val refresh = host.activity.findViewById<ViewGroup>(kz.calsavo.app.R.id.swipeRefresh)
        // Finds the spinner among the refresh layout's direct children by its simple class name;
        // first() fails the test if no child has that name.
        val spinner = (0 until refresh.childCount).map(refresh::getChildAt).first { it.javaClass.simpleName == "CircleImageView" }
        // onAnimationEnd is protected on View, so it is reached by reflection with the access
        // check turned off.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        steps("wait")
        // The home's new figure is read only after the extra wait, once the reload started by the
        // spinner has finished.
        see("92 000")
        assertFalse(host.screen().contains("Разделить счёт"))
    }

    @Test
    fun `J120 answer a child's money request`() {
        childAsksForMoney()
        login()
        steps("""
            tap "Перевести"
            wait
            tap transferButton
            wait "Али С."
            tap confirm
            wait edit_text_pin_code
            sms 7011234567
            tap dialogExtraButton
        """)
        see("1500.00 KZT")
    }

    @Test
    fun `J120 decline a child's money request`() {
        childAsksForMoney()
        login()
        steps("""
            tap cancelButton
            tap "Yes"
            wait
        """)
        assertFalse(host.screen().contains("Пришли, пожалуйста"))
    }

    /**
     * Takes the first WebView anywhere in the window and throws if there is none.
     */
    private fun webView() = host.activity.window.decorView.allViews.filterIsInstance<WebView>().first()

    /**
     * Sends body with the given method and content type, and adds a bearer header only when a
     * token is passed. Returns the response body as text.
     */
    private fun post(url: String, type: String, body: String, bearer: String? = null, method: String = "POST"): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Output is enabled for every method, so even the PUTs with an empty JSON object send a
        // body.
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        bearer?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        // toByteArray() encodes in UTF-8, which matches what the form bodies' URL-encoding uses.
        // The stream is closed before the status is read.
        c.outputStream.use { it.write(body.toByteArray()) }
        try {
            // Reading responseCode completes the exchange. Any status of 300 or above fails with
            // the URL and the code in the message, before the body is read.
            assertTrue("$url answered ${c.responseCode}", c.responseCode < 300)
            return c.inputStream.bufferedReader().readText()
        } finally {
            // Runs on both the passing and the failing path, so no connection is left open between
            // calls.
            c.disconnect()
        }
    }

    /**
     * The child 7475556677 asks the parent for 1500 KZT to the child's card, as the child's own app does (J119): signs in
     * at the bank's ID server and sends the request, which the bank turns into a smart push on the parent's home.
     */
    private fun childAsksForMoney() {
        val login = JSONObject().put("username", "7475556677").put("password", "111111")
        // Same password sign-in as in the blocked-card test, here for the child. The token is read
        // from the JSON answer.
        val token = JSONObject(post("https://id.bank.example/auth/realms/mainRealm/protocol/openid-connect/token",
            "application/x-www-form-urlencoded",
            "action=authByPassword&body=" + URLEncoder.encode(login.toString(), "UTF-8"))).getString("access_token")
        // Posted with the child's token and the default POST method; the amount, currency and
        // target IBAN go as a JSON object.
        post("https://api.bank.example/v1/child/request-money-from-parent", "application/json",
            JSONObject().put("amount", 1500).put("currency", "KZT").put("iban", "KZ03CARD0000000000001").toString(), token)
    }
}
