/*
 * Fetches banners from PublicApi and wraps the call with the inherited apiCall, so callers receive
 * an Either.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.PublicApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.entity.transfer.Banners

class BannersRepositoryImpl(
	private val publicApi: PublicApi,
): BaseRepository(), BannersRepository {
	override suspend fun getBanners(): Either<Throwable, Banners> {
		return apiCall { publicApi.getBanners() }
	}
}
