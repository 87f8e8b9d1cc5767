/*
 * Defines the notification data contract that the use cases in this package call. It has three
 * Flow getters for reading categories and messages, and suspend calls for fetching, deleting,
 * marking read, reporting delivery, downloading images and clearing data. Most suspend calls
 * return Either with a Throwable on the left, so callers receive the error as a value.
 * switchNotificationActivationState and clearData return Unit instead.
 */
package kz.calsavo.app.domain.notification

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.model.notification.NotificationUnreadCount
import kz.calsavo.app.domain.model.notification.NotificationCategory
import kz.calsavo.app.domain.model.notification.NotificationMessage

interface NotificationRepository {
    fun getCategories(): Flow<List<NotificationCategory>>

    fun getConfigurableCategories(): Flow<List<NotificationCategory>>

    fun getMessages(categoryId: String): Flow<List<NotificationMessage>>

    suspend fun fetchCategories(): Either<Throwable, Unit>

    suspend fun fetchMessages(categoryId: String): Either<Throwable, Unit>

    /**
     * fromDateTime is a Long; FetchOldMessagesUseCase passes its fromDatTime argument here.
     */
    suspend fun fetchOldMessages(categoryId: String, fromDateTime: Long): Either<Throwable, Unit>

    suspend fun switchNotificationActivationState(notificationCategory: NotificationCategory)

    suspend fun deleteAllMessages(categoryId: String): Either<Throwable, Unit>

    suspend fun deleteMessages(messages: List<NotificationMessage>): Either<Throwable, Unit>

    suspend fun updateReadStatus(categoryId: String): Either<Throwable, Unit>

    suspend fun getRemoteNotificationUnreadCount(): Either<Throwable, NotificationUnreadCount>

    suspend fun downloadNotificationImage(imageUrl: String): Either<Throwable, ByteArray>

    suspend fun updateReadCountCategory(categoryId: String): Either<Throwable, Unit>

    suspend fun reportNotificationDelivered(notificationId: String): Either<Throwable, Unit>

    suspend fun clearData()
}
