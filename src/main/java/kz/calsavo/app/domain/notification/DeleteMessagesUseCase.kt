/*
 * Passes the given message list to the repository's deleteMessages and returns its Either result
 * unchanged.
 */
package kz.calsavo.app.domain.notification

import kz.calsavo.app.domain.model.notification.NotificationMessage

class DeleteMessagesUseCase(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(messages: List<NotificationMessage>) =
        repository.deleteMessages(messages)
}
