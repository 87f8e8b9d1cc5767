/*
 * Extension functions convert notification categories and messages between server DTOs, stored
 * entities and domain models. Each DTO only maps into the domain, while domain and entity map both
 * ways, so values are saved and loaded through the domain model. The converters fill gaps instead
 * of passing nulls on: missing message maps become empty maps, and a missing unread count is
 * stored as 0.
 */
@file:JvmName("MapperKt")

package kz.calsavo.app.data.model.notification

import kz.calsavo.app.domain.model.notification.NotificationCategory
import kz.calsavo.app.domain.model.notification.NotificationMessage

/**
 * Renames server fields to domain ones: categoryId to id, name to title, url to iconUrl, isActive
 * to isTurnOn, canDisable to isConfigurable, and unreadAmount to unReadCount.
 */
fun NotificationCategoryRemoteDTO.toDomainModel(): NotificationCategory {
    return NotificationCategory(
        id = categoryId,
        title = name,
        iconUrl = url,
        isTurnOn = isActive,
        isConfigurable = canDisable,
        unReadCount = unreadAmount
    )
}

/**
 * Copies the stored category field for field, so the domain count read from storage is always a
 * number, never null.
 */
fun NotificationCategoryEntity.toDomainModel(): NotificationCategory {
    return NotificationCategory(
        id = id,
        title = title,
        iconUrl = iconUrl,
        isTurnOn = isTurnOn,
        isConfigurable = isConfigurable,
        unReadCount = unReadCount
    )
}

/**
 * A null domain unReadCount is stored as 0, so reading it back gives 0 rather than null. For
 * example, null becomes entity 0, which becomes domain 0.
 */
fun NotificationCategory.toLocalEntity(): NotificationCategoryEntity {
    return NotificationCategoryEntity(
        id = id,
        title = title,
        iconUrl = iconUrl,
        isTurnOn = isTurnOn,
        isConfigurable = isConfigurable,
        unReadCount = unReadCount ?: 0
    )
}

/**
 * Null text, smsText, externalLink or pushText maps become empty maps, so domain code always gets
 * a map. The server's externalLink is what fills placeholder.
 */
fun NotificationMessageRemoteDTO.toDomainModel(): NotificationMessage {
    return NotificationMessage(
        notificationId = notificationId,
        phone = phone,
        categoryId = categoryId,
        status = status,
        text = text ?: emptyMap(),
        createdOn = createdOn,
        updatedOn = updatedOn,
        smsText = smsText ?: emptyMap(),
        source = source,
        isDelivered = isDelivered,
        isSmsEnabled = isSmsEnabled,
        imageUrl = imageUrl,
        placeholder = externalLink ?: emptyMap(),
        priority = priority,
        pushText = pushText ?: emptyMap()
    )
}

/**
 * Field-for-field copy with no defaults, since entity and domain share all fifteen field names.
 */
fun NotificationMessageEntity.toDomainModel(): NotificationMessage {
    return NotificationMessage(
        notificationId = notificationId,
        phone = phone,
        categoryId = categoryId,
        status = status,
        text = text,
        createdOn = createdOn,
        updatedOn = updatedOn,
        smsText = smsText,
        source = source,
        isDelivered = isDelivered,
        isSmsEnabled = isSmsEnabled,
        imageUrl = imageUrl,
        placeholder = placeholder,
        priority = priority,
        pushText = pushText
    )
}

fun NotificationMessage.toLocalEntity(): NotificationMessageEntity {
    return NotificationMessageEntity(
        notificationId = notificationId,
        phone = phone,
        categoryId = categoryId,
        status = status,
        text = text,
        createdOn = createdOn,
        updatedOn = updatedOn,
        smsText = smsText,
        source = source,
        isDelivered = isDelivered,
        isSmsEnabled = isSmsEnabled,
        imageUrl = imageUrl,
        placeholder = placeholder,
        priority = priority,
        pushText = pushText
    )
}
