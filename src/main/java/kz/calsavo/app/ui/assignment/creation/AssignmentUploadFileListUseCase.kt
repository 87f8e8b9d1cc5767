/*
 * Uploads a local file through the repository and returns the upload result to the caller. When
 * the upload succeeds, it also requests that file's details by the returned id. The result of that
 * second request is not used.
 */
package kz.calsavo.app.ui.assignment.creation

import java.io.File

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AssignmentRepository

class AssignmentUploadFileListUseCase(
    private val repository: AssignmentRepository,
) {
    suspend operator fun invoke(
        file: File,
    ): Either<Throwable, UploadAssignmentFileResponse> {
        val result = repository.uploadFile(file)
        // After a successful upload, request the uploaded file's details
        if (result is Either.Right) {
            // A null id becomes an empty string, so the details request is still made.
            val fileId = result.b.id ?: ""
            repository.getAssignmentUserFile(fileId)
        }
        // The caller always gets the upload outcome, whatever the details request returned.
        return result
    }
}
