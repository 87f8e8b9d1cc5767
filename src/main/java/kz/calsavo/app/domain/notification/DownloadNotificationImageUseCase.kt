/*
 * Forwards an image URL to the repository, yielding either a Throwable or the image bytes.
 */
package kz.calsavo.app.domain.notification

class DownloadNotificationImageUseCase(
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(imageUrl: String) = repository.downloadNotificationImage(imageUrl)
}
