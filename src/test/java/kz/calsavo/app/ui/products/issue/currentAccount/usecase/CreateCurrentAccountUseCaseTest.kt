/*
 * Checks the JSON body that CreateCurrentAccountUseCase sends when it orders a current account,
 * with and without replenishment from a source product. A dynamic proxy implements
 * AccountRepository. It serialises each RequestBody it receives into bodies and answers with an
 * accepted order. The test orders twice in a row inside runBlocking and then compares the two
 * recorded bodies field by field. This relies on bodies filling in call order.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.usecase

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AccountRepository
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteAccountDetails
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.products.issue.currentAccount.OrderAccountResponse
import kz.calsavo.app.ui.products.issue.currentAccount.StatusEnum
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class CreateCurrentAccountUseCaseTest {

    /**
     * Request bodies in the order the repository received them, so the first element belongs to
     * the first order placed in the test.
     */
    private val bodies = mutableListOf<JSONObject>()

    /** The server side: orderCurrentAccount records the order body and accepts it; nothing else is called. */
    private val repository = Proxy.newProxyInstance(
        AccountRepository::class.java.classLoader,
        arrayOf(AccountRepository::class.java)
    ) { _, method, args ->
        check(method.name == "orderCurrentAccount") { "unexpected call ${method.name}" }
        // The body is assumed to be the first argument. It is written into an okio Buffer and read
        // back as UTF-8 so its fields can be read as JSON. A body that is not a JSON object makes
        // JSONObject throw.
        bodies += JSONObject(Buffer().also { (args[0] as RequestBody).writeTo(it) }.readUtf8())
        // Returning Either.Right lets the use case treat the order as accepted. The status is
        // simply the enum's first constant, and the test never checks the id or the two nulls.
        Either.Right(OrderAccountResponse("order-1", StatusEnum.values().first(), null, null))
    } as AccountRepository

    private val useCase = CreateCurrentAccountUseCase(repository)

    /**
     * The source product. The assertions expect its productId in both sourceProductId and
     * sourceCardAccountIban of a replenished order, and its type and detailed type as enum names.
     */
    private val source = ForteAccount(
        productId = "KZ01ACC",
        productType = TransferProductType.FORTE_ACCOUNT,
        logo = "",
        productDetailedType = AccountType.CURRENT,
        productDetails = ForteAccountDetails(productTitle = "Current", state = AccountState.OPEN, balance = Balance(5000.0, "KZT"))
    )

    @Test
    fun `the source product is sent only when the new account is replenished`() = runBlocking {
        // The first call asks for replenishment from source and passes a city id. The second
        // passes false and a null city id, so nothing about the source should appear in its body.
        useCase.orderCurrentAccount(CreateCurrentAccountParams(true, source, "USD-CURRENT", "1"))
        useCase.orderCurrentAccount(CreateCurrentAccountParams(false, source, "USD-CURRENT", null))

        // Destructuring reads the first two elements. It throws if fewer than two bodies were
        // recorded.
        val (replenished, plain) = bodies
        assertEquals("KZ01ACC", replenished.getString("sourceProductId"))
        assertEquals("KZ01ACC", replenished.getString("sourceCardAccountIban"))
        assertEquals("FORTE_ACCOUNT", replenished.getString("sourceProductType"))
        assertEquals("CURRENT", replenished.getString("sourceProductDetailedType"))
        assertEquals("1", replenished.getString("cityId"))
        // The plain body must hold exactly these two keys. A source field, or a null cityId
        // written as a JSON null key, would make the sets differ.
        assertEquals(setOf("withReplenishment", "productId"), plain.keys().asSequence().toSet())
        assertEquals("USD-CURRENT", plain.getString("productId"))
    }
}
