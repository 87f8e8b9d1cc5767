/*
 * Returns the repository's Flow of message lists for one category id; invoke is a plain function,
 * so callers subscribe by collecting the Flow.
 */
package kz.calsavo.app.domain.notification

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.domain.model.notification.NotificationMessage

class GetNotificationMessagesUseCase(
    private val repository: NotificationRepository
) {
    operator fun invoke(categoryId: String): Flow<List<NotificationMessage>> =
        repository.getMessages(categoryId)
}
