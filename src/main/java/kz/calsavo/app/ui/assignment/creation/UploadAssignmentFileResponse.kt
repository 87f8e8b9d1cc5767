/*
 * Parcelable wrapper around one nullable id string, so it can travel in a Bundle.
 */
package kz.calsavo.app.ui.assignment.creation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadAssignmentFileResponse(
	val id: String?
) : Parcelable
