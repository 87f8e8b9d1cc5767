package kz.calsavo.app.data.repository

import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

/**
 * Класс для загрузки шаблона платежа по заданному [paymentId].
 */
internal class PaymentTemplateDeferred(
    /** Репозиторий, содержащий необходимые зависимости */
    private val repository: PaymentsRepository,
    /** Идентификатор запрашиваемого шаблона платежа */
    private val paymentId: String
) {
    /** Загружает шаблон платежа по [paymentId] через API */
    suspend operator fun invoke(): PaymentTemplateWithDetailsV2DTO = repository.paymentsApi.getPaymentTemplate(paymentId)
}
