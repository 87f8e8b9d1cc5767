/*
 * Runs IssuePlasticCardUseCase against a proxy ProductsRepository that records each card id and
 * request DTO and accepts them. One test checks how branch and address become the request. The
 * other checks that giving neither returns an error without calling the repository.
 */
package kz.calsavo.app.ui.products.issue.card.usecase

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.activate.IssuePlasticRequestDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticResponseDTO
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IssuePlasticCardUseCaseTest {

    /**
     * The card id and request passed to each issuePlasticCard call, in call order.
     */
    private val sent = mutableListOf<Pair<String, IssuePlasticRequestDTO>>()

    /** The server side: issuePlasticCard records what it was sent and accepts it; nothing else is called. */
    private val repository = Proxy.newProxyInstance(
        ProductsRepository::class.java.classLoader,
        arrayOf(ProductsRepository::class.java)
    ) { _, method, args ->
        check(method.name == "issuePlasticCard") { "unexpected call ${method.name}" }
        sent += args[0] as String to args[1] as IssuePlasticRequestDTO
        // The answer is a Right, so the use case sees each request accepted.
        Either.Right(IssuePlasticResponseDTO(0, "accepted"))
    } as ProductsRepository

    private val useCase = IssuePlasticCardUseCase(repository)

    private val address = Address(
        city = "Almaty", cityId = "1", street = "Abay", house = "10", flat = "5",
        fullAddress = "Almaty, Abay 10, 5"
    )

    @Test
    fun `a branch wins over an address, and an address goes out field by field`() = runBlocking {
        // With both a branch and an address, only the branch code goes out.
        useCase("card-1", "BR-7", address, isReissue = true)
        // isReissue is left out and goes out false, as the expected DTO shows.
        useCase("card-2", null, address)

        // Compares whole DTOs, so a field sent that should not be, like an address next to a
        // branch, fails the check.
        assertEquals(
            listOf(
                "card-1" to IssuePlasticRequestDTO(branchCode = "BR-7", isReissue = true),
                "card-2" to IssuePlasticRequestDTO(
                    cityId = "1", address = "Almaty, Abay 10, 5", city = "Almaty",
                    street = "Abay", house = "10", flat = "5", isReissue = false
                )
            ),
            sent
        )
    }

    @Test
    fun `neither a branch nor an address fails without a request`() = runBlocking {
        // The failure comes back as a value, not as an exception.
        val result = useCase("card-1", null, null)

        assertTrue(result is Either.Left)
        // The repository was never called.
        assertTrue(sent.isEmpty())
    }
}
