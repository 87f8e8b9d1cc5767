/*
 * Forwards a whole NotificationCategory to the repository's switchNotificationActivationState;
 * that call returns Unit, so callers get no Either result.
 */
package kz.calsavo.app.domain.notification

import kz.calsavo.app.domain.model.notification.NotificationCategory

class SwitchNotificationActivationStateUseCase(
    private val notificationRepository: NotificationRepository
) {
    suspend operator fun invoke(notificationCategory: NotificationCategory) =
        notificationRepository.switchNotificationActivationState(notificationCategory)
}
