/*
 * Implements the assignment repository by passing each call to AssignmentApi through the inherited
 * apiCall, so every method returns an Either of Throwable and the response type. The two upload
 * methods send to the same endpoint as a multipart part named file. They differ in where the bytes
 * come from: a local File, or a content Uri read through a ContentResolver.
 */
package kz.calsavo.app.data.repository

import android.content.ContentResolver
import android.net.Uri

import java.io.File

import kz.calsavo.app.api.AssignmentApi
import kz.calsavo.app.api.AssignmentConfirmationRequest
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.repository.AssignmentRepository
import kz.calsavo.app.entity.assignments.AssignmentCreationResponse
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import kz.calsavo.app.entity.assignments.FavouriteAssignmentListReorder
import kz.calsavo.app.ui.assignment.creation.InputStreamRequestBody
import kz.calsavo.app.ui.assignment.creation.UploadAssignmentFileResponse
import kz.calsavo.app.ui.assignment.creation.getFileNameByUri
import kz.calsavo.app.ui.assignment.list.all.Assignment
import kz.calsavo.app.ui.assignment.list.all.Order

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class AssignmentRepositoryImpl(private val api: AssignmentApi) : BaseRepository(), AssignmentRepository {
    override suspend fun createAssignment(body: AssignmentCreationResponse): Either<Throwable, Order> {
        return apiCall { api.createAssignment(body) }
    }

    override suspend fun getAssignments(
        isFavorite: Boolean?,
        sortBy: String?,
        sortOrder: String?
    ): Either<Throwable, Assignment> {
        // The three filters go through unchanged, nulls included, and the repository adds no
        // defaults of its own.
        return apiCall { api.getAssignments(isFavorite, sortBy, sortOrder) }
    }

    override suspend fun acceptTerms(): Either<Throwable, Unit> {
        return apiCall { api.acceptTerms() }
    }

    override suspend fun uploadFile(file: File): Either<Throwable, UploadAssignmentFileResponse> {
        return apiCall {
            // The file becomes the request body with a wildcard media type. Here the whole part is
            // built inside the apiCall block, together with the upload call.
            val requestFile = file
                .asRequestBody("*/*".toMediaTypeOrNull())
            // The field name file and the file's own name as filename mirror what
            // uploadInputStream sends, since both call api.uploadFile.
            val body = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestFile
            )

            api.uploadFile(body)
        }
    }

    override suspend fun uploadInputStream(
        contentResolver: ContentResolver,
        uri: Uri
    ): Either<Throwable, UploadAssignmentFileResponse> {
        // Unlike uploadFile, the body and part are built before apiCall, outside its block. The
        // content is read from the Uri through InputStreamRequestBody, and the filename comes from
        // getFileNameByUri.
        val body = InputStreamRequestBody("*/*".toMediaType(), contentResolver, uri)
        val part = MultipartBody.Part.createFormData("file", contentResolver.getFileNameByUri(uri), body)
        return apiCall {
            api.uploadFile(part)
        }
    }

    override suspend fun updateAssignment(body: AssignmentUpdate): Either<Throwable, Unit> {
        return apiCall { api.updateAssignment(body) }
    }

    /**
     * Gives back the raw ResponseBody rather than a parsed entity, so the caller reads the bytes
     * and must close the body.
     */
    override suspend fun getAssignmentUserFile(id: String): Either<Throwable, ResponseBody> {
        return apiCall { api.getAssignmentUserFile(id) }
    }

    override suspend fun reorderFavouriteAssignments(body: FavouriteAssignmentListReorder): Either<Throwable, Unit> {
        return apiCall { api.reorderFavouriteAssignments(body) }
    }

    override suspend fun confirmAssignment(body: AssignmentConfirmationRequest): Either<Throwable, Unit> {
        return apiCall { api.confirmAssignment(body) }
    }
}
