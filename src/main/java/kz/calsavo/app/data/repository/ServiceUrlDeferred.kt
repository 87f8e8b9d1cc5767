package kz.calsavo.app.data.repository

import kz.calsavo.app.entity.CdnDTO

/**
 * Класс для загрузки настроек CDN.
 */
internal class ServiceUrlDeferred(
    /** Репозиторий, содержащий необходимые зависимости */
    private val repository: PaymentsRepository
) {
    /** Загружает данные о CDN через API */
    suspend operator fun invoke(): CdnDTO = repository.paymentsApi.getCdnSettings()
}
