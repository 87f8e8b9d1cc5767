package kz.calsavo.app.ui.main.addCard.usecase

import java.util.Date

import kz.calsavo.app.entity.PaymentSystem

/**
 * Токен карты
 * @param id - ИД
 * @param profileId - Код профиля
 * @param cardUID - Уникальный ИД токена
 * @param title - Псевдоним
 * @param isVisible - Признак видимости карты в списке
 * @param maskedPan - маска
 * @param nameOnCard - Название карты
 * @param bin - Bin
 * @param isForteBank - Признак банка форте
 * @param paymentSystem - Платежная система
 * @param issuer - Официальное название банка эмитента
 * @param issuerCountry - Страна эмитента
 * @param expirationMonth - Месяц окончания срока карты
 * @param expirationYear - Год окончания срока карты
 * @param is3DSEnrolled - Признак 3ds
 * @param createdOn - Дата создания
 */
data class UserCardToken(
    val id: String,
    val profileId: String,
    val cardUID: String,
    val title: String,
    val isVisible: Boolean,
    val maskedPan: String,
    val nameOnCard: String,
    val bin: String,
    val isForteBank: Boolean,
    val paymentSystem: PaymentSystem,
    val issuer: String?,
    val issuerCountry: String?,
    val expirationMonth: Int,
    val expirationYear: Int,
    val is3DSEnrolled: Boolean,
    val createdOn: Date
)
