package kz.calsavo.app.data.repository

/**
 * Получает url сервиса изображений (логотипы)
 *
 * @return url сервиса изображений
 * */
internal suspend fun PaymentsRepository.searchCdnUrl(): String {
    // Fetches the CDN settings on every call. Nothing is cached here.
    return this.paymentsApi.getCdnSettings().url
}
