/*
 * Suspending lounge contract: airports, used and added passes, the agreement text and the lounge
 * widget data. The pass queries take a product id and dates as nullable strings, so each filter
 * may be null.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.lounge.LoungeAirportItem
import kz.calsavo.app.domain.lounge.PassesCardItem
import kz.calsavo.app.domain.lounge.UsedPassesCardItem
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData

interface LoungeRepository {
    suspend fun getAirports(): Either<Throwable, List<LoungeAirportItem>>
    suspend fun getPasses(
        productId: String?,
        fromDate: String?,
        toDate: String?
    ): Either<Throwable, List<UsedPassesCardItem>>
    suspend fun getAddedPasses(
        productId: String?,
        fromDate: String?,
        toDate: String?
    ): Either<Throwable, List<PassesCardItem>>
    /**
     * The agreement comes back as a plain String.
     */
    suspend fun getAgreement(): Either<Throwable, String>
    suspend fun calculatePremierLounge(productId: String?): Either<Throwable, LoungeWidgetData>
}
