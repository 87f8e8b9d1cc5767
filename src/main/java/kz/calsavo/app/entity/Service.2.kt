package kz.calsavo.app.entity

const val SID_MONTH_OF_YEAR = "paymentPeriod"
const val SID_IIN = "iin"
const val SID_DOC_NUM = "docNum"
const val SID_DOC_ISSUE_DATE = "docIssueDate"
const val SID_PHONE = "phoneNumber"
const val SID_BARCODE = "barcode"
const val SID_SERVICE = "service"
const val SID_FORTEMOBILE = "FORTEMOBILE"

const val PROGRAM_CODE_MNP = "MNP_MOBILE"
const val MNP_PARAMETER_SID = "phoneNumberSid"
const val KAZAKHSTAN_MASK = "+7 (###) ### ## ##"
const val KAZAKHSTAN_MASK_PREFIX = "+7 ("

const val SID_PENALTY = "EGOV_PENALTY"
const val SID_UPCOMING_TAX = "UPCOMING_TAX"

/**
 * A null receiver or any type besides TEXT, INTEGER and DOUBLE is not simple.
 */
fun ServiceField?.isSimple(): Boolean {
    return when (this?.fieldType) {
        ServiceFieldType.TEXT,
        ServiceFieldType.INTEGER,
        ServiceFieldType.DOUBLE -> true
        else -> false
    }
}

/**
 * Matches the ten # slots in KAZAKHSTAN_MASK (3+3+2+2).
 */
const val PHONE_VALUE_LENGTH = 10
