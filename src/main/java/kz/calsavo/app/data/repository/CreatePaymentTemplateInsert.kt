package kz.calsavo.app.data.repository

import kz.calsavo.app.data.db.entity.toRoom
import kz.calsavo.app.entity.payment.CreatePaymentTemplateResponseDTO
import kotlinx.coroutines.CoroutineScope

/**
 * Отдельный класс для сохранения шаблона платежа после создания.
 */
internal class CreatePaymentTemplateInsert(
    /** Родительский репозиторий, содержащий необходимые зависимости */
    private val repository: PaymentsRepository,
    /** Ответ, содержащий созданный шаблон платежа */
    private val response: CreatePaymentTemplateResponseDTO
) {
    /**
     * Сохраняет созданный шаблон платежа в локальную базу данных.
     *
     * Выполняется в рамках предоставленной корутин-области:
     * - получает полные данные о созданном шаблоне через API
     * - преобразует полученный DTO согласно внутренней модели Room
     * - сохраняет преобразованный шаблон в локальную базу данных.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Получаем шаблон платежа по ID, созданный ранее
        val template = repository.paymentsApi.getPaymentTemplate(response.paymentTemplate.id)
        // Вставляем шаблон в локальную БД, приводя к внутренней модели
        repository.paymentTemplateDao.insert(template.toRoom())
    }
}
