/*
 * Tests the child's request for money: which card's IBAN the request is addressed to, and that a
 * request passes the typed values to the repository and its outcome to requestMoneyLiveData.
 * Products come from a ProductsRepository proxy that emits the products field as it is at each
 * call. The default card is read through ProfileStorage.storage, a shared property that the first
 * test sets and @After clears. The view model's work lands on the main looper, so each check idles
 * it before reading LiveData.
 */
package kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney

import android.app.Application
import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.childcard.request_money.GetParentPhoneUseCase
import kz.calsavo.app.domain.childcard.request_money.RequestMoneyFromParentUseCase
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.domain.repository.RequestMoneyFromParentsRepository
import kz.calsavo.app.entity.AccountRef
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChildrenRequestingMoneyViewModelTest {

    private var products = Products(emptyList(), emptyList())

    /** What the bank received: amount, currency, IBAN, message; and what it answers. */
    private val requests = mutableListOf<List<Any?>>()
    private var answer: Either<Throwable, Unit> = Either.Right(Unit)

    private val productsRepository = Proxy.newProxyInstance(
        ProductsRepository::class.java.classLoader,
        arrayOf(ProductsRepository::class.java)
    ) { _, method, _ ->
        check(method.name == "getProductsStateFlow") { "unexpected call ${method.name}" }
        // One State.Data with the current products; reassigning products between chosenIban calls
        // changes what the next call sees.
        flowOf(State.Data(products))
    } as ProductsRepository

    private val requestRepository = Proxy.newProxyInstance(
        RequestMoneyFromParentsRepository::class.java.classLoader,
        arrayOf(RequestMoneyFromParentsRepository::class.java)
    ) { _, method, args ->
        check(method.name == "requestMoneyFromParent") { "unexpected call ${method.name}" }
        // Records amount, currency, IBAN and message, the first four arguments.
        requests.add(args!!.take(4))
        // Reads answer when called, so a test sets it before requesting.
        answer
    } as RequestMoneyFromParentsRepository

    private val stored = mutableMapOf<String, String?>()

    private val keyValueStorage = Proxy.newProxyInstance(
        KeyValueStorage::class.java.classLoader,
        arrayOf(KeyValueStorage::class.java)
    ) { _, method, args ->
        check(method.name == "getValue") { "unexpected call ${method.name}" }
        // A key never put in stored reads as null, which leaves the view model with no default
        // card.
        stored[args!![0] as String]
    } as KeyValueStorage

    private val viewModel = ChildrenRequestingMoneyViewModel(
        GetParentPhoneUseCase(requestRepository),
        RequestMoneyFromParentUseCase(requestRepository),
        GetProductsUseCase(productsRepository)
    )

    @After
    fun forgetStorage() {
        // Resetting the shared property keeps later tests from reading this test's map.
        ProfileStorage.storage = null
    }

    /**
     * One card with zero balance in the given currency and one account ref; takeLast(10) of a
     * seven-character IBAN such as "KZ02KZT" is the whole string.
     */
    private fun card(id: String, currency: String, iban: String) =
        CardEntity(totalBlackCardAvailableBalance = Balance(0.0, currency), accountRefs = listOf(AccountRef(iban, iban.takeLast(10))), cardExternalId = id)

    /** The IBAN the money is asked to, as the request screen opened from a link gets it. */
    private fun chosenIban(): String {
        viewModel.getIbanFromDefaultProduct()
        // Lets the posted lookup finish before the value is read; the cast below fails the test if
        // anything but Data was posted.
        shadowOf(Looper.getMainLooper()).idle()
        return (viewModel.ibanLiveData.value as StatefulResource.Data).data
    }

    @Test
    fun `the money is asked to the default card, else the first tenge card, else the first card, else to no IBAN`() {
        ProfileStorage.storage = keyValueStorage
        // No default stored and C1 is in USD, so the first tenge card, C2, is chosen.
        products = Products(listOf(card("C1", "USD", "KZ01USD"), card("C2", "KZT", "KZ02KZT"), card("C3", "KZT", "KZ03DEF")), emptyList())
        assertEquals("KZ02KZT", chosenIban())

        // A default under "cardId" picks C3 even though C2 is an earlier tenge card.
        stored["cardId"] = "C3"
        assertEquals("KZ03DEF", chosenIban())

        stored.clear()
        // Only the "id" key set: it also names the default, and wins even for a USD card.
        stored["id"] = "C1"
        assertEquals("the default account id names a card too", "KZ01USD", chosenIban())

        stored.clear()
        // No default and no tenge card: the first card is used.
        products = Products(listOf(card("C1", "USD", "KZ01USD")), emptyList())
        assertEquals("KZ01USD", chosenIban())

        products = Products(emptyList(), emptyList())
        // No cards at all gives an empty IBAN as data, not an error state.
        assertEquals("", chosenIban())
    }

    @Test
    fun `the request carries what the child typed and the bank's refusal reaches the screen`() {
        viewModel.requestMoney(1500.0, "KZT", "KZ03CARD0000000000001", "На книги")
        shadowOf(Looper.getMainLooper()).idle()
        // The values arrive unchanged and in this order, the message included.
        assertEquals(listOf<Any?>(1500.0, "KZT", "KZ03CARD0000000000001", "На книги"), requests.single())
        assertTrue(viewModel.requestMoneyLiveData.value is Resource.Success)

        // The bank now refuses; a 404 NetworkException must surface as Resource.Error.
        answer = Either.Left(NetworkException(404))
        viewModel.requestMoney(1500.0, "KZT", "KZ03CARD0000000000001", "")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.requestMoneyLiveData.value is Resource.Error)
    }
}
