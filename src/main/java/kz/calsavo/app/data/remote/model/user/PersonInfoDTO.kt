/*
 * Parcelable identity-document data whose dates stay raw strings until toPersone parses them; the
 * document fields and two of the dates may be null.
 */
package kz.calsavo.app.data.remote.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonInfoDTO(
    val docType: String?,
    val docNumber: String?,
    val docIssuer: String?,
    val docIssueDate: String?,
    val address: String,
    val isResident: Boolean,
    val birthDate: String,
    val docExpireDate: String?
) : Parcelable
