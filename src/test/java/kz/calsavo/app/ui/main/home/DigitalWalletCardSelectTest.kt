/*
 * Checks which card SelectProductDelegate sends to the digital-wallet flow, given the tokens that
 * TapAndPay reports. Each call to select builds a fresh delegate whose products flow holds one
 * card, and every other dependency is a proxy that answers null. It observes the shown product,
 * asks the delegate to select a wallet card, passes in the tokens, and returns the last answer.
 * The shown card comes back as Success unless a token matching its masked PAN is active or the
 * card is still with a courier, and in those cases the answer is an Error.
 */
package kz.calsavo.app.ui.main.home

import android.app.Application
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.TokenInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.lounge.PremierLoungeUseCase
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.products.GetCardPanUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.solowidget.CalculateSoloCardUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardIssueState
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Which card the Google Pay tour and the wallet button go to (a link to gpay or samsung-pay): the shown card, unless
 * its wallet already holds it as an active card or it is not yet usable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DigitalWalletCardSelectTest {

    @Before
    fun profile() {
        ProfileStorage.storage = PrefsStorage(RuntimeEnvironment.getApplication())
    }

    /**
     * Every method on the returned proxy yields null, so the use cases wrapped around it get null
     * from any repository call.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The delegate's answer once the home screen's products hold [card] and the wallet holds [tokens]. */
    private fun select(card: CardEntity, vararg tokens: TokenInfo): Resource<CardEntity>? {
        // Unconfined runs launched coroutines at once on the test thread, so the answer exists
        // when select returns. The empty handler drops uncaught failures from coroutines launched
        // in this scope.
        val scope = CoroutineScope(Dispatchers.Unconfined + CoroutineExceptionHandler { _, _ -> })
        val delegate = SelectProductDelegate(
            scope,
            MutableStateFlow<StatefulResource<List<Product>>>(StatefulResource.Data(listOf(card))),
            FindProductByIdUseCase(none()),
            GetBonusBalanceUseCase(none()),
            SingleLiveEvent(),
            CalculateSoloCardUseCase(none()),
            PremierLoungeUseCase(none()),
            GetCardPanUseCase(none()),
        )
        // The observer keeps currentProductLiveData active, so the delegate knows the shown card
        // before the selection is requested.
        delegate.currentProductLiveData.observeForever { }
        var answer: Resource<CardEntity>? = null
        delegate.selectGpayCard.observeForever { answer = it }
        // The request to select comes before the token list. The answer is then written to
        // selectGpayCard and captured by the observer above.
        delegate.onShouldSelectDigitalWalletCard()
        delegate.onDigitalWalletCardSelect(tokens.map(::GooglePayCard))
        return answer
    }

    private fun card(issueState: CardIssueState = CardIssueState.WITH_PLASTIC) = CardEntity(
        flags = 0x3,
        cardState = CardState.OPEN,
        maskedCardPan = "440043******0001",
        cardIssueState = issueState,
        availableBalances = listOf(Balance(1000.0, "KZT")),
    )

    /**
     * The id is "T-" plus the last four digits. Only lastFour and the token state vary between
     * tests.
     */
    private fun token(lastFour: String, state: Int) = TokenInfo("T-$lastFour", lastFour, "Visa", 4, 4, state, false)

    @Test
    fun `the shown card goes to the wallet unless the wallet holds it active or a courier still carries it`() {
        val open = card()
        assertEquals(open, (select(open) as Resource.Success).data)
        // The token ends in 0002 and the masked PAN ends in 0001, so the active token is not this
        // card's, and the card is still offered.
        assertEquals(open, (select(open, token("0002", TapAndPay.TOKEN_STATE_ACTIVE)) as Resource.Success).data)
        assertEquals(
            open,
            (select(open, token("0001", TapAndPay.TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION)) as Resource.Success).data
        )

        // A matching token, 0001, in the active state means the wallet already holds the card, so
        // the answer is an Error.
        assertTrue(select(open, token("0001", TapAndPay.TOKEN_STATE_ACTIVE)) is Resource.Error)
        // A card still being delivered by courier is not offered, even when the wallet has no
        // tokens.
        assertTrue(select(card(CardIssueState.DELIVERING_BY_COURIER)) is Resource.Error)
    }
}
