/*
 * Forwards a category id and a Long start time to fetchOldMessages, returning its Either.
 */
package kz.calsavo.app.domain.notification

class FetchOldMessagesUseCase(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(categoryId: String, fromDatTime: Long) =
        repository.fetchOldMessages(categoryId, fromDatTime)
}
