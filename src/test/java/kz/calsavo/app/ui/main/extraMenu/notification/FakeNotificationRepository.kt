/*
 * An in-memory NotificationRepository for view-model tests. Tests set the category and message
 * lists through public MutableStateFlows, and every reading method returns one of those two flows.
 * The fetch methods answer at once: fetchCategories returns whatever fetchCategoriesResult holds
 * when it is called, and the others return success. Only the two delete methods leave a trace, as
 * strings in calls, which tests read to see which server call a user action led to.
 */
package kz.calsavo.app.ui.main.extraMenu.notification

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.model.notification.NotificationUnreadCount
import kz.calsavo.app.domain.model.notification.NotificationCategory
import kz.calsavo.app.domain.model.notification.NotificationMessage
import kz.calsavo.app.domain.notification.NotificationRepository

/**
 * Stored categories and messages in memory; the calls that reach the server are recorded.
 */
class FakeNotificationRepository : NotificationRepository {
    /**
     * getCategories and getConfigurableCategories both return this one flow, so the two always see
     * the same list.
     */
    val categories = MutableStateFlow<List<NotificationCategory>>(emptyList())
    /**
     * getMessages ignores its categoryId, so every category shares this list. Assigning a list
     * equal to the current one emits nothing, because StateFlow drops equal values.
     */
    val messages = MutableStateFlow<List<NotificationMessage>>(emptyList())
    /**
     * Read on each call, so a test can make one fetch fail and the next one succeed.
     */
    var fetchCategoriesResult: Either<Throwable, Unit> = Either.Right(Unit)
    /**
     * A copy-on-write list lets the test thread read or snapshot it while a deletion running on
     * another thread adds to it.
     */
    val calls = CopyOnWriteArrayList<String>()

    override fun getCategories(): Flow<List<NotificationCategory>> = categories

    override fun getConfigurableCategories(): Flow<List<NotificationCategory>> = categories

    override fun getMessages(categoryId: String): Flow<List<NotificationMessage>> = messages

    override suspend fun fetchCategories(): Either<Throwable, Unit> = fetchCategoriesResult

    override suspend fun fetchMessages(categoryId: String): Either<Throwable, Unit> = Either.Right(Unit)

    override suspend fun fetchOldMessages(categoryId: String, fromDateTime: Long): Either<Throwable, Unit> =
        Either.Right(Unit)

    override suspend fun switchNotificationActivationState(notificationCategory: NotificationCategory) = Unit

    override suspend fun deleteAllMessages(categoryId: String): Either<Throwable, Unit> {
        // Recorded as "deleteAll:" followed by the category id, for example
        // "deleteAll:cardNotification".
        calls.add("deleteAll:$categoryId")
        return Either.Right(Unit)
    }

    override suspend fun deleteMessages(messages: List<NotificationMessage>): Either<Throwable, Unit> {
        // Ids are joined in the order given, so deleting messages 2 and then 1 records
        // "delete:2,1". The stored messages flow is left unchanged.
        calls.add("delete:" + messages.joinToString(",") { it.notificationId })
        return Either.Right(Unit)
    }

    override suspend fun updateReadStatus(categoryId: String): Either<Throwable, Unit> = Either.Right(Unit)

    override suspend fun getRemoteNotificationUnreadCount(): Either<Throwable, NotificationUnreadCount> =
        Either.Right(NotificationUnreadCount(0, 0))

    override suspend fun downloadNotificationImage(imageUrl: String): Either<Throwable, ByteArray> =
        Either.Right(ByteArray(0))

    override suspend fun updateReadCountCategory(categoryId: String): Either<Throwable, Unit> = Either.Right(Unit)

    override suspend fun reportNotificationDelivered(notificationId: String): Either<Throwable, Unit> =
        Either.Right(Unit)

    override suspend fun clearData() = Unit
}
