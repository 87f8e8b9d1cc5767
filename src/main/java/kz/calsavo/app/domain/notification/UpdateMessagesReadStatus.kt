/*
 * Forwards a category id to updateReadStatus and returns its Either result.
 */
package kz.calsavo.app.domain.notification

class UpdateMessagesReadStatus(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(categoryId: String) = repository.updateReadStatus(categoryId)
}
