/*
 * Groups product registry lookups, per-category currency lists, saving a chosen sign-up product id
 * and kycFormStatus. It is marked deprecated, and the annotation message refers only to its name.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.registry.ProductRegistry

@Deprecated("Rename it to different one")
interface RegistryRepository {
    suspend fun getProductDetailsById(idCard: String): Either<Throwable, ProductRegistry>
    suspend fun getCategoryCurrencies(category: String): Either<Throwable, List<String>>
    suspend fun saveSelectedSignUpProductId(productId: String): Either<Throwable, Unit>
    suspend fun kycFormStatus(): Either<Throwable, Unit>
}
