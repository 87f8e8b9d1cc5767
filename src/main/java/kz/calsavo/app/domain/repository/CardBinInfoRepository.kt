/*
 * Suspending contract that looks up card information by BIN and returns it through Either.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.CardBinInfo

interface CardBinInfoRepository {
    suspend fun getCardBinInfo(bin: String): Either<Throwable, CardBinInfo>
}
