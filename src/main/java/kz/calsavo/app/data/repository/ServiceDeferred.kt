package kz.calsavo.app.data.repository

import kz.calsavo.app.entity.ServiceDTO

/**
 * Класс для загрузки данных услуги по заданным идентификаторам.
 */
internal class ServiceDeferred(
    /** Репозиторий, содержащий необходимые зависимости */
    private val repository: PaymentsRepository,
    /** Идентификатор услуги */
    private val serviceId: String,
    /** Идентификатор вида услуги */
    private val serviceViewSid: String
) {
    /** Загружает данные услуги через API, используя заданные параметры */
    suspend operator fun invoke(): ServiceDTO = repository.paymentsApi.getServiceV2(
        serviceId,
        serviceViewSid
    )
}
