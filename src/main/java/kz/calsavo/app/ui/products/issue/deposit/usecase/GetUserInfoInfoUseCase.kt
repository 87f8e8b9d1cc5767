/*
 * Loads user info for a deposit account from ProductsApi, maps it to PersoneInfo, and turns any
 * thrown error into Either.Left.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.user.PersoneInfo
import kz.calsavo.app.data.remote.model.user.toPersone

class GetUserInfoInfoUseCase(
    private val productsApi: ProductsApi
) {
    suspend operator fun invoke(
    ): Either<Throwable, PersoneInfo> = try {
        Either.Right(productsApi.getDepoAccountUserInfo().toPersone())
    } catch (e: Throwable) {
        Either.Left(e)
    }
}
