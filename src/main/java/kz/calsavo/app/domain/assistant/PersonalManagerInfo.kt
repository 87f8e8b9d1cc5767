/*
 * Personal manager's details; first and last name and phone are required, the other fields may be
 * null.
 */
package kz.calsavo.app.domain.assistant

data class PersonalManagerInfo(
    val iconLink: String?,
    val firstName: String,
    val lastName: String,
    val middleName: String?,
    val phone: String,
    val defaultMessenger: String?,
    val workTime: String?
)
