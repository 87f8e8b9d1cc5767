/*
 * Parcelable person model with parsed Date fields; toPersone fills the name from storage, and the
 * name is nullable, as are documentNumber and address.
 */
package kz.calsavo.app.data.remote.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Name
import java.util.Date

@Parcelize
data class PersoneInfo(
    val name: Name?,
    val birthday: Date,
    val mobileNumber: String,
    val documentType: String,
    val documentNumber: String?,
    val issuedBy: String,
    val docExpireDate: Date?,
    val isResident:Boolean,
    val iin:String,
    val documentIssueDate: Date?,
    val address:String?
) : Parcelable
