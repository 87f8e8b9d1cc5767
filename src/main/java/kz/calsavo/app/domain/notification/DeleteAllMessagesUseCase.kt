/*
 * Passes a category id to the repository's deleteAllMessages and returns its Either.
 */
package kz.calsavo.app.domain.notification

class DeleteAllMessagesUseCase(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(categoryId: String) = repository.deleteAllMessages(categoryId)
}
