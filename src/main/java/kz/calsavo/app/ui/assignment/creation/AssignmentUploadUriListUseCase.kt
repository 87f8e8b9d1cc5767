/*
 * Uploads the content behind a Uri, read through the given ContentResolver, and returns the upload
 * result unchanged. When the upload succeeds, it also asks the repository for the uploaded file's
 * details by id. That follow-up call does not affect what is returned.
 */
package kz.calsavo.app.ui.assignment.creation

import android.content.ContentResolver
import android.net.Uri

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AssignmentRepository

class AssignmentUploadUriListUseCase(
    private val repository: AssignmentRepository,
) {
    suspend operator fun invoke(
        contentResolver: ContentResolver,
        uri: Uri,
    ): Either<Throwable, UploadAssignmentFileResponse> {
        val result = repository.uploadInputStream(contentResolver, uri)
        // After a successful upload, request the uploaded file's details
        if (result is Either.Right) {
            // A missing id is passed on as an empty string rather than skipping the request.
            val fileId = result.b.id ?: ""
            repository.getAssignmentUserFile(fileId)
        }
        return result
    }
}
