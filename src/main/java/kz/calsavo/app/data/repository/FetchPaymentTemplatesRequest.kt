package kz.calsavo.app.data.repository

import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import java.util.Date

/**
 * Класс, инкапсулирующий запрос к API для получения шаблонов платежей.
 */
internal class FetchPaymentTemplatesRequest(
    /** Репозиторий, содержащий API для запроса */
    private val repository: PaymentsRepository,
    /** Дата последнего сохранения шаблонов */
    private val lastSaveDate: Date?
) {
    /**
     * Выполняет запрос шаблонов платежей через API.
     *
     * - Если [lastSaveDate] задана, она передаётся в запрос.
     * - Формат даты приводится к ISO стандарту с учётом часового пояса.
     * - Остальные параметры запроса используют значения по умолчанию.
     *
     * @return Список шаблонов платежей, полученных с сервера.
     */
    suspend operator fun invoke(): List<PaymentTemplateWithDetailsV2DTO> = repository.paymentsApi.findTemplateList(
        monitorDateGt = lastSaveDate?.let { DateUtils.formatToISOWithTimeZone(it) }
    )
}
