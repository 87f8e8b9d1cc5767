/*
 * Requests the remote unread count, returning either a Throwable or a NotificationUnreadCount.
 */
package kz.calsavo.app.domain.notification

class GetNotificationUnreadCountUseCase(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke() = repository.getRemoteNotificationUnreadCount()
}
