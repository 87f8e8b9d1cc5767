/*
 * Runs IssueCardUseCase against a proxy ProductsApi and a proxy KeyValueStorage. The ProductsApi
 * proxy parses each issueCard body as JSON and records it with the next three arguments. The
 * KeyValueStorage proxy answers getValue from a fixed map and serves both SalaryProjectStorage and
 * ChildInfoStorage. One test sends a courier order and a pick-up order and compares what was
 * recorded. The other checks that a missing address or branch throws IllegalArgumentException
 * before any request.
 */
package kz.calsavo.app.ui.products.issue.card.usecase

import android.app.Application
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.storage.ChildInfoStorage
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.ProductDeliveryType
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The new card's order at the bank (J38): how the chosen delivery reaches the request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IssueCardUseCaseTest {

    /** What the bank was sent: the body's fields, then the query's operType, cardType and deliveryType. */
    private val sent = mutableListOf<Pair<Map<String, Any>, List<Any?>>>()

    /**
     * Any method other than issueCard fails the test.
     */
    private val api = Proxy.newProxyInstance(ProductsApi::class.java.classLoader, arrayOf(ProductsApi::class.java)) { _, method, args ->
        check(method.name == "issueCard") { "unexpected call ${method.name}" }
        // writeTo copies the RequestBody's bytes into an okio Buffer, and readUtf8 turns them into
        // the JSON text.
        val body = JSONObject(Buffer().also { (args[0] as RequestBody).writeTo(it) }.readUtf8())
        // Each JSON key maps to its value, paired with arguments 1 to 3, which sent's comment
        // names.
        sent += body.keys().asSequence().associateWith { body.get(it) } to args.slice(1..3)
        // The use case gets Unit back from issueCard.
        Unit
    } as ProductsApi

    /** The phone's stored values: a salary client's reference, no child. */
    private val stored = mapOf("salary_reference_id" to "SAL-9")
    private val storage = Proxy.newProxyInstance(KeyValueStorage::class.java.classLoader, arrayOf(KeyValueStorage::class.java)) { _, method, args ->
        check(method.name == "getValue") { "unexpected call ${method.name}" }
        // A key not in stored gives null.
        stored[args[0]]
    } as KeyValueStorage

    private val useCase = IssueCardUseCase(api, SalaryProjectStorage(storage), ChildInfoStorage(storage))

    private val address = Address(city = "Almaty", cityId = "1", street = "Abay", house = "10", flat = "5", fullAddress = "Almaty, Abay 10, 5")

    @Test
    fun `a courier card carries its address, a pick-up one its branch, both the salary client's reference`() = runBlocking {
        // Argument order, as the expected bodies show: order id, colvir id, currency, design,
        // delivery type, address, branch.
        useCase("PO1", "CVR42", "USD", "classic", ProductDeliveryType.DELIVERY, address, null)
        useCase("PO2", "CVR41", "KZT", "classic", ProductDeliveryType.PICKUP, null, "BR-7")

        // Both requests carry the design and the stored salary reference.
        val card = mapOf("design" to "classic", "reference" to "SAL-9")
        assertEquals(
            listOf(
                card + mapOf("orderId" to "PO1", "colvirId" to "CVR42", "currency" to "USD", "deliveryAddress" to "Almaty, Abay 10, 5",
                    "cityName" to "Almaty", "cityId" to "1", "street" to "Abay", "house" to "10", "flat" to "5") to
                    listOf("issue", "withoutPlastic", ProductDeliveryType.DELIVERY),
                card + mapOf("orderId" to "PO2", "colvirId" to "CVR41", "currency" to "KZT", "branchCode" to "BR-7") to
                    listOf("issue", "withoutPlastic", ProductDeliveryType.PICKUP),
            ),
            sent
        )
    }

    @Test
    fun `a courier card without an address, or a pick-up one without a branch, is refused before any request`() {
        assertThrows(IllegalArgumentException::class.java) {
            // A courier order without an address throws even though a branch is given.
            runBlocking { useCase("PO1", "CVR41", "KZT", "classic", ProductDeliveryType.DELIVERY, null, "BR-7") }
        }
        assertThrows(IllegalArgumentException::class.java) {
            // A blank branch counts as missing even when an address is given.
            runBlocking { useCase("PO1", "CVR41", "KZT", "classic", ProductDeliveryType.PICKUP, address, " ") }
        }
        // Neither refused call reached the API.
        assertTrue(sent.isEmpty())
    }
}
