/*
 * Fetches CardBinInfo for a given bin string from RegistryApi inside apiCall and returns that
 * call's Either.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.repository.CardBinInfoRepository
import kz.calsavo.app.entity.CardBinInfo

class CardBinInfoRepositoryImpl(
    private val api: RegistryApi
) : BaseRepository(), CardBinInfoRepository {

    override suspend fun getCardBinInfo(bin: String): Either<Throwable, CardBinInfo> {
        // The bin is forwarded as is, so any format or length check must happen before this call.
        return apiCall { api.getCardBinInfo(bin) }
    }
}
