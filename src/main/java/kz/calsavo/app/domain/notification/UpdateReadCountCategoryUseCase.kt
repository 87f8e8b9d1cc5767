/*
 * Sends a category id to updateReadCountCategory, separate from updateReadStatus, and returns its
 * Either.
 */
package kz.calsavo.app.domain.notification

class UpdateReadCountCategoryUseCase(
    private val notificationRepository: NotificationRepository
) {
    suspend operator fun invoke(categoryId: String) =
        notificationRepository.updateReadCountCategory(categoryId)
}
