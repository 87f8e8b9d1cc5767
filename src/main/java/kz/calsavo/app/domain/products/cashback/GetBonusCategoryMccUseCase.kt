/*
 * Loads a bonus category's MCC codes through BonusApi, turning any thrown error into Either.Left.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.api.BonusApi
import kz.calsavo.app.core.functional.Either

class GetBonusCategoryMccUseCase(
    private val bonusApi: BonusApi
) {

    suspend operator fun invoke(categoryId: Long): Either<Throwable, List<String>> {
        return try {
            // The API takes the category id as a string.
            val categoryMcc = bonusApi.getCategoryMcc(categoryId.toString())
            Either.Right(categoryMcc.mccCodes)
        } catch (t: Throwable) {
            Either.Left(t)
        }
    }
}
