/*
 * Keeps notification categories and messages in the local DAOs in step with the server and exposes
 * the stored data as Flows. Fetch methods call the API inside apiCall on the io context and write
 * the results into the DAOs. The get methods read DAO Flows, so readers see new rows once a fetch
 * has saved them. Read and delete actions go to the server first and are applied locally only
 * after that request returns. AuthState and AuthStorage are read on each call to decide how guests
 * are handled.
 */
package kz.calsavo.app.data.repository

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kz.calsavo.app.api.NotificationApi
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.db.dao.NotificationCategoryDao
import kz.calsavo.app.data.db.dao.NotificationMessageDao
import kz.calsavo.app.data.model.notification.NotificationChangeStatusByCategory
import kz.calsavo.app.data.model.notification.NotificationChangeStatusByMessages
import kz.calsavo.app.data.model.notification.NotificationMessageEntity
import kz.calsavo.app.data.model.notification.NotificationUnreadCount
import kz.calsavo.app.data.model.notification.toDomainModel
import kz.calsavo.app.data.model.notification.toLocalEntity
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.model.notification.NotificationCategory
import kz.calsavo.app.domain.model.notification.NotificationMessage
import kz.calsavo.app.domain.notification.NotificationRepository
import okhttp3.Credentials

/**
 * Unread count shown to guests who have no remembered user.
 */
private const val ZERO_UNREAD_NOTIFICATIONS = 0

/**
 * Number of messages requested per page by both message fetches.
 */
const val MESSAGE_PAGE_SIZE = 50

class NotificationRepositoryImpl constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val notificationApi: NotificationApi,
    private val notificationCategoryDao: NotificationCategoryDao,
    private val notificationMessageDao: NotificationMessageDao,
    private val publicNotificationApi: NotificationApi,
    private val activeProcess: ActiveProcess
) : BaseRepository(), NotificationRepository {

    override suspend fun fetchCategories(): Either<Throwable, Unit> {
        return withContext(coroutineContextProvider.io) { apiCall {
            val authorized = AuthState.isAuthorized()
            // A guest with a remembered user keeps the cached categories when at least one is
            // stored, so no request is made. In every other case the list is fetched again.
            if (authorized.not() && AuthStorage.hasRememberedUser() && notificationCategoryDao.categoriesCount() > 0) {
                return@apiCall Unit
            } else {
                // Guests get categories from the public API, and signed-in users get them from the
                // authorized one.
                val categories = if (authorized.not()) {
                    publicNotificationApi.fetchCategories()
                } else {
                    notificationApi.fetchCategories()
                }.map { it.toDomainModel() }
                // Replaces the whole stored category set, so categories missing from the response
                // are removed.
                notificationCategoryDao.clearAndSave(categories.map { it.toLocalEntity() })
                Unit
            }
        } }
    }

    override suspend fun fetchOldMessages(categoryId: String, fromDateTime: Long): Either<Throwable, Unit> {
        return withContext(coroutineContextProvider.io) { apiCall {
            // fromDateTime is epoch milliseconds. Up to MESSAGE_PAGE_SIZE messages before that
            // moment are fetched.
            val stringStartFrom = DateUtils.formatToISOWithTimeZone(Date(fromDateTime))
            // The page is requested with the formatted date as its upper bound and saved without
            // clearing the category first.
            val messages = notificationApi
                .getNotificationMessages(categoryId, MESSAGE_PAGE_SIZE, to = stringStartFrom)
                .map { it.toDomainModel() }
                .map { it.toLocalEntity() }
            notificationMessageDao.save(messages)
            Unit
        } }
    }

    override suspend fun fetchMessages(categoryId: String): Either<Throwable, Unit> {
        return withContext(coroutineContextProvider.io) { apiCall {
            val messages = notificationApi
                .getNotificationMessages(categoryId, MESSAGE_PAGE_SIZE)
                .map { it.toDomainModel() }
                .map { it.toLocalEntity() }
            if (messages.isNotEmpty()) {
                val lastMessage = messages.first()
                val firstMessage = messages.last()
                // The newer of the page's two end messages is found by comparing createdOn, so the
                // check holds whichever order the server uses. It is then matched against the
                // newest message stored for the category.
                val newestMessage =
                    if (lastMessage.createdOn.time > firstMessage.createdOn.time) lastMessage else firstMessage
                val oldestMessage = notificationMessageDao.getNewestMessage(categoryId)
                // Nothing new on the server: keep the stored messages as they are
                if (newestMessage.notificationId == oldestMessage?.notificationId) return@apiCall Unit
            }
            // Replaces the category's stored messages with this page, so an empty response clears
            // the category.
            notificationMessageDao.clearAndSave(categoryId, messages)
            Unit
        } }
    }

    /**
     * Auth state is checked again for every item of every emission, so a change in login state
     * shows on the next database update.
     */
    override fun getCategories(): Flow<List<NotificationCategory>> {
        return notificationCategoryDao.getCategories()
            .map { list ->
                list.map {
                    // Guests without a remembered user get no unread counters
                    if (AuthState.isAuthorized().not() && AuthStorage.hasRememberedUser().not()) {
                        it.toDomainModel().copy(unReadCount = ZERO_UNREAD_NOTIFICATIONS)
                    } else {
                        it.toDomainModel()
                    }
                }
            }
            .flowOn(coroutineContextProvider.io)
    }

    /**
     * Applies the same guest rule as getCategories, but only to the DAO's configurable categories.
     */
    override fun getConfigurableCategories(): Flow<List<NotificationCategory>> {
        return notificationCategoryDao.getConfigurableCategories()
            .map { list ->
                list.map {
                    if (AuthState.isAuthorized().not() && AuthStorage.hasRememberedUser().not()) {
                        it.toDomainModel().copy(unReadCount = ZERO_UNREAD_NOTIFICATIONS)
                    } else {
                        it.toDomainModel()
                    }
                }
            }
            .flowOn(coroutineContextProvider.io)
    }

    /**
     * This request runs on the caller's context and stores nothing locally.
     */
    override suspend fun getRemoteNotificationUnreadCount(): Either<Throwable, NotificationUnreadCount> {
        return apiCall { notificationApi.getNotificationUnreadCount() }
    }

    /**
     * Maps stored message entities to domain messages. No context switch is applied, so the Flow
     * runs where it is collected.
     */
    override fun getMessages(categoryId: String): Flow<List<NotificationMessage>> {
        return notificationMessageDao.getMessages(categoryId)
            .map { it.map(NotificationMessageEntity::toDomainModel) }
    }

    /**
     * The server call comes first and is not wrapped in apiCall, so its exception reaches the
     * caller. The local row is updated only after the request returns.
     */
    override suspend fun switchNotificationActivationState(notificationCategory: NotificationCategory) {
        notificationApi.switchActivation(mapOf(notificationCategory.id to notificationCategory.isTurnOn))
        withContext(coroutineContextProvider.io) { notificationCategoryDao.update(notificationCategory.toLocalEntity()) }
    }

    override suspend fun updateReadStatus(categoryId: String): Either<Throwable, Unit> {
        return withContext(coroutineContextProvider.io) { apiCall {
            // Marks the whole category read on the server, then resets the stored read state. If
            // the request throws, the local reset is skipped.
            notificationApi.updateMessagesStatusByCategory(NotificationChangeStatusByCategory(categoryId, status = "READ"))
            notificationCategoryDao.resetReadStatus(categoryId)
            Unit
        } }
    }

    override suspend fun deleteMessages(messages: List<NotificationMessage>): Either<Throwable, Unit> {
        return withContext(coroutineContextProvider.io) { apiCall {
            // Soft delete: the messages are flagged DELETED on the server, then saved locally with
            // that status instead of being removed.
            val messagesIds = messages.map { it.notificationId }
            notificationApi.updateMessagesStatus(
                NotificationChangeStatusByMessages(
                    messagesIds,
                    status = "DELETED"
                )
            )
            notificationMessageDao.save(messages.map { it.copy(status = "DELETED").toLocalEntity() })
            Unit
        } }
    }

    override suspend fun deleteAllMessages(categoryId: String): Either<Throwable, Unit> {
        return withContext(coroutineContextProvider.io) { apiCall {
            // Flags every message of the category DELETED on the server, then marks them the same
            // way in the database.
            notificationApi.updateMessagesStatusByCategory(
                NotificationChangeStatusByCategory(
                    categoryId,
                    status = "DELETED"
                )
            )
            notificationMessageDao.setMessagesDeleteStatus(categoryId)
            Unit
        } }
    }

    override suspend fun downloadNotificationImage(imageUrl: String): Either<Throwable, ByteArray> {
        // Reads the whole response body into a byte array. Request failures are passed on as Left.
        return when (val imageResponse = apiCall { publicNotificationApi.downloadImage(imageUrl) }) {
            is Either.Left -> Either.Left(imageResponse.a)
            is Either.Right -> imageResponse.right(imageResponse.b.bytes())
        }
    }

    override suspend fun reportNotificationDelivered(notificationId: String): Either<Throwable, Unit> {
        return apiCall {
            // Sends basic-auth credentials for the active process with an empty JSON object as the
            // body, and discards the response.
            publicNotificationApi.reportNotificationDelivered(
                notificationId, credentials, "{}".toRequestBody("application/json".toMediaTypeOrNull())
            ).let {
                Unit
            }
        }
    }

    override suspend fun updateReadCountCategory(categoryId: String): Either<Throwable, Unit> {
        return withContext(coroutineContextProvider.io) { apiCall {
            // Only a guest with a remembered user updates the read state locally. For everyone
            // else this returns Right(Unit) without doing anything.
            if (AuthState.isAuthorized().not() && AuthStorage.hasRememberedUser()) {
                notificationCategoryDao.updateReadStatus(categoryId)
            }
        } }
    }

    /**
     * Empties both tables on the caller's context, categories first and then messages.
     */
    override suspend fun clearData() {
        notificationCategoryDao.deleteAllCategories()
        notificationMessageDao.deleteAllMessages()
    }

    /**
     * Computed on every access, choosing the client pair that matches the running process.
     */
    private val credentials get() = when (activeProcess) {
        ActiveProcess.MAIN -> Credentials.basic(
            "YOUR_MAIN_CLIENT_ID",
            "YOUR_MAIN_CLIENT_SECRET"
        )
        ActiveProcess.PAYKEY -> Credentials.basic(
            "YOUR_PAYKEY_CLIENT_ID",
            "YOUR_PAYKEY_CLIENT_SECRET"
        )
    }
}
