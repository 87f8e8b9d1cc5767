package kz.calsavo.app.data.repository

import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Класс, выполняющий бизнес-логику загрузки и преобразования шаблона платежа.
 */
internal class GetPaymentTemplateWork(
    /** Репозиторий, содержащий необходимые зависимости */
    private val repository: PaymentsRepository,
    /** Идентификатор шаблона платежа, который необходимо получить */
    private val paymentId: String
) {
    /**
     * Параллельно загружает базовый URL изображений и шаблон платежа по заданному ID в переданной корутин-области.
     * Выполняет обновление URL-ов для логотипов, возвращая шаблон с полными путями к изображениям.
     *
     * @return Шаблон платежа, полученный из API, с актуализированными URL-ами изображений.
     */
    suspend operator fun invoke(scope: CoroutineScope): PaymentTemplateWithDetailsV2DTO {
        // Запускаем обе загрузки одновременно
        val baseImageUrlDef = scope.async { BaseImageUrlDeferred(repository)() }
        // Both requests are started before either await, so they run concurrently; awaiting the
        // first before starting the second would make them run one after the other.
        val paymentTemplateDef = scope.async { PaymentTemplateDeferred(repository, paymentId = paymentId)() }
        // Получаем базовый URL для логотипов из CDN
        val baseImageUrl = baseImageUrlDef.await()
        // await rethrows the request's failure, so neither network error is swallowed here.
        val template = paymentTemplateDef.await()

        // Преобразуем логотипы полей ввода
        val updatedInputs = template.inputs.map { input ->
            input.copy(logo = repository.buildImageUrl(baseImageUrl, input.logo))
        }

        // Only the input logos, the service logo and the category logo are rewritten; every other
        // field is kept as the API returned it.
        return template.copy(
            inputs = updatedInputs,
            serviceWithDetails = template.serviceWithDetails.copy(
                // Преобразуем логотип услуги
                logo = repository.buildImageUrl(baseImageUrl, template.serviceWithDetails.logo),
                serviceCategory = template.serviceWithDetails.serviceCategory.copy(
                    // Преобразуем логотип категории
                    logo = repository.buildImageUrl(baseImageUrl, template.serviceWithDetails.serviceCategory.logo)
                ),
            )
        )
    }
}
