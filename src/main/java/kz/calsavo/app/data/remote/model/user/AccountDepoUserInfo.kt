/*
 * Builds a PersoneInfo from a PersonInfoDTO: document, residency, address and dates come from the
 * DTO, while name, phone and iin come from ProfileStorage.
 */
package kz.calsavo.app.data.remote.model.user

import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DateUtils

/**
 * Null phone, iin and document strings become empty strings, but birthDate is always parsed with
 * no blank check.
 */
fun PersonInfoDTO.toPersone(): PersoneInfo =
    PersoneInfo(
        name = ProfileStorage.getName(),
        birthday = DateUtils.iso8604FormatWithTimeZoneToDate(this.birthDate),
        mobileNumber = ProfileStorage.getPhone().orEmpty(),
        documentType = this.docType.orEmpty(),
        documentNumber = this.docNumber.orEmpty(),
        issuedBy = this.docIssuer.orEmpty(),
        docExpireDate = this.docExpireDate?.let {
            // A blank or null date becomes null instead of being parsed.
            if (it.isNotBlank()) DateUtils.iso8604FormatWithTimeZoneToDate(
                it
            ) else null
        },
        isResident = this.isResident,
        iin = ProfileStorage.getIin().orEmpty(),
        documentIssueDate = this.docIssueDate?.let {
            if (it.isNotBlank()) DateUtils.iso8604FormatWithTimeZoneToDate(
                it
            ) else null
        },
        address = this.address
    )
