/*
 * Declares one banner-fetching operation that returns either a failure or Banners.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.Banners

interface BannersRepository {
	suspend fun getBanners(): Either<Throwable, Banners>
}
