package kz.calsavo.app.data.repository

/**
 * Класс для загрузки базового URL для изображений (CDN).
 */
internal class BaseImageUrlDeferred(
    /** Репозиторий, содержащий необходимые зависимости */
    private val repository: PaymentsRepository
) {
    /** Загружает базовый URL изображений через API */
    suspend operator fun invoke(): String = repository.paymentsApi.getCdnSettings().url
}
