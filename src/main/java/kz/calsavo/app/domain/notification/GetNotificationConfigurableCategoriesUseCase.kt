/*
 * Returns the Flow from getConfigurableCategories unchanged; each emission is a whole
 * List<NotificationCategory>, so consumers receive full lists, not single items.
 */
package kz.calsavo.app.domain.notification

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.domain.model.notification.NotificationCategory

class GetNotificationConfigurableCategoriesUseCase(
    private val notificationRepository: NotificationRepository
) {
    operator fun invoke(): Flow<List<NotificationCategory>> =
        notificationRepository.getConfigurableCategories()
}
