/*
 * Passes a notification id to the repository's reportNotificationDelivered and returns its Either.
 */
package kz.calsavo.app.domain.notification

class ReportNotificationDeliveredUseCase(
    private val notificationRepository: NotificationRepository
) {
    suspend operator fun invoke(notificationId: String) =
        notificationRepository.reportNotificationDelivered(notificationId)
}
