/*
 * Fetches product details and category currencies through RegistryApi, and sends the chosen
 * sign-up product and the KYC form status request through PciApi. Every call runs inside apiCall,
 * so callers receive an Either rather than the raw response.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.auth.SignUpProductRequestDTO
import kz.calsavo.app.domain.repository.RegistryRepository

class RegistryRepositoryImpl(
    private val api: RegistryApi,
    private val pciApi: PciApi
) : BaseRepository(), RegistryRepository {

    override suspend fun getProductDetailsById(idCard: String) = apiCall {
        api.getProductDetailsById(idCard)
    }

    override suspend fun getCategoryCurrencies(category: String) = apiCall {
        api.getCategoryCurrencies(category)
    }

    /**
     * The bare product ID is wrapped in SignUpProductRequestDTO before sending.
     */
    override suspend fun saveSelectedSignUpProductId(productId: String): Either<Throwable, Unit> = apiCall {
        pciApi.saveSelectedSignUpProductId(SignUpProductRequestDTO(productId))
    }

    override suspend fun kycFormStatus(): Either<Throwable, Unit> = apiCall {
        pciApi.kycFormStatus()
    }
}
