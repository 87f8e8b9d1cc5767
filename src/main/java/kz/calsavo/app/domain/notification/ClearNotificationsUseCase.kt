/*
 * Wraps the repository's clearData call, which returns Unit rather than an Either result.
 */
package kz.calsavo.app.domain.notification

class ClearNotificationsUseCase(
    private val notificationRepository: NotificationRepository
) {
    suspend operator fun invoke() {
        notificationRepository.clearData()
    }
}
