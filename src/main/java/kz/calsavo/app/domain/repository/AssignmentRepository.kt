/*
 * Declares the suspending contract for assignments: accepting terms, listing, creating, updating
 * and confirming them, downloading a user file, uploading files and reordering favourites. Each
 * call returns Either with a Throwable on the left, so callers branch on failure instead of
 * catching. An upload comes either from a File or from a content Uri read through a
 * ContentResolver, and both yield the same upload response.
 */
package kz.calsavo.app.domain.repository

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import kz.calsavo.app.api.AssignmentConfirmationRequest
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.assignments.AssignmentCreationResponse
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import kz.calsavo.app.entity.assignments.FavouriteAssignmentListReorder
import kz.calsavo.app.ui.assignment.creation.UploadAssignmentFileResponse
import kz.calsavo.app.ui.assignment.list.all.Assignment
import kz.calsavo.app.ui.assignment.list.all.Order
import okhttp3.ResponseBody

interface AssignmentRepository {
    suspend fun acceptTerms(): Either<Throwable, Unit>
    /**
     * isFavorite, sortBy and sortOrder may be null. The sort values are plain strings, so nothing at this level
     * checks their values.
     */
    suspend fun getAssignments(
        isFavorite: Boolean?,
        sortBy: String?,
        sortOrder: String?
    ): Either<Throwable, Assignment>
    /**
     * Creation takes an AssignmentCreationResponse as its request body and yields an Order.
     */
    suspend fun createAssignment(
        body: AssignmentCreationResponse
    ): Either<Throwable, Order>
    suspend fun updateAssignment(
        body: AssignmentUpdate
    ): Either<Throwable, Unit>
    suspend fun confirmAssignment(
        body: AssignmentConfirmationRequest
    ): Either<Throwable, Unit>
    /**
     * Returns the raw OkHttp ResponseBody, so the caller reads the stream and must close it.
     */
    suspend fun getAssignmentUserFile(
        id: String
    ): Either<Throwable, ResponseBody>
    suspend fun uploadFile(file: File): Either<Throwable, UploadAssignmentFileResponse>
    suspend fun uploadInputStream(
        contentResolver: ContentResolver,
        uri: Uri
    ): Either<Throwable, UploadAssignmentFileResponse>
    suspend fun reorderFavouriteAssignments(
        body: FavouriteAssignmentListReorder
    ): Either<Throwable, Unit>
}
