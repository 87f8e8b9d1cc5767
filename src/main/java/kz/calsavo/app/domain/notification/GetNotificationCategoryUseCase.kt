/*
 * Returns the repository's category Flow as is; invoke is not suspend because only collecting a
 * Flow needs a coroutine.
 */
package kz.calsavo.app.domain.notification

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.domain.model.notification.NotificationCategory

class GetNotificationCategoryUseCase(
    private val notificationRepository: NotificationRepository
) {
    operator fun invoke(): Flow<List<NotificationCategory>> =
        notificationRepository.getCategories()
}
