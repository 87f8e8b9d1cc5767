/*
 * Asks the repository to fetch one category's messages, returning Either<Throwable, Unit>.
 */
package kz.calsavo.app.domain.notification

class FetchMessagesUseCase(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(categoryId: String) = repository.fetchMessages(categoryId)
}
