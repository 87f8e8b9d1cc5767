/*
 * Lists the kinds of service form fields, and each constant's value equals its name. fromValue
 * returns the matching constant, or null for a null or unknown string.
 */
package kz.calsavo.app.entity

enum class ServiceFieldType(val value: String) {
    DICTIONARY("DICTIONARY"),
    SUB_DICTIONARY("SUB_DICTIONARY"),
    TEXT("TEXT"),
    INTEGER("INTEGER"),
    DOUBLE("DOUBLE"),
    DATE("DATE"),
    DATETIME("DATETIME"),
    PHONE("PHONE"),
    MONTH_OF_YEAR("MONTH_OF_YEAR"),
    CLICKABLE("CLICKABLE");

    companion object {
        fun fromValue(value: String?): ServiceFieldType? {
            return values().find { it.value == value }
        }
    }
}
