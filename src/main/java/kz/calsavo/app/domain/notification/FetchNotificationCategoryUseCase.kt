/*
 * Triggers the repository's category fetch, returning only success or a Throwable.
 */
package kz.calsavo.app.domain.notification

class FetchNotificationCategoryUseCase(
    private val notificationRepository: NotificationRepository
) {
    suspend operator fun invoke() = notificationRepository.fetchCategories()
}
