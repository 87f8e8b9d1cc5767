package kz.calsavo.app.ui.main.addCard.usecase

import java.util.Date

/**
 * Заказ токена карты
 * @param profileId - Код профиля
 * @param workFlowId - Идентификатор workflow
 * @param orderId - Идентификатор заказа
 * @param status - Статус заказа
 * @param purchaseOrderIdentifier - Идентификатор заказа
 * @param cresTranId - Идентификатор транзакции в CRES
 * @param cardToken - Зарегистрированная карта (Токен)
 * @param createdOn - Дата создания
 * @param updatedOn - Дата обновления
 */
data class UserCardTokenOrder(
    val profileId: String,
    val orderId: String,
    val workFlowId: String?,
    val status: Status,
    val purchaseOrderIdentifier: PurchaseOrderIdentifier?,
    val cardToken: UserCardToken?,
    val cresTranId: String?,
    val createdOn: Date?,
    val updatedOn: Date?
)
