package kz.calsavo.app.data.repository

/**
 * Класс-функция, преобразующая путь логотипа услуги в полный URL.
 */
internal class ServiceLogoMapper(
    /** Репозиторий, содержащий логику построения URL-ов */
    private val repository: PaymentsRepository,
    /** Базовый URL, используемый для формирования полного пути к изображению */
    private val url: String
) : (String) -> String {
    /**
     * Преобразует старый путь логотипа в полный URL,
     * используя базовый [url] и метод [PaymentsRepository.buildImageUrl].
     *
     * @param oldLogo Путь к логотипу.
     * @return Полный URL логотипа.
     */
    override fun invoke(oldLogo: String): String = repository.buildImageUrl(url, oldLogo)
}

/**
 * The logo mapper for services whose logos live under the CDN at [cdnUrl].
 */
internal fun PaymentsRepository.serviceMapper(cdnUrl: String): (String) -> String = ServiceLogoMapper(this, cdnUrl)
