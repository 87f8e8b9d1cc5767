/*
 * Suspending use case that only forwards to getBanners on the banners repository.
 */
package kz.calsavo.app.ui.main.prelogin

import kz.calsavo.app.data.repository.BannersRepository

class GetBannersUseCase(private val bannersRepository: BannersRepository) {

    suspend operator fun invoke() = bannersRepository.getBanners()

}
